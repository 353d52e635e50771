/*
 * Contract for showing a SUCCESS or FAILURE message, optionally with an action made of a string
 * resource id and a callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar

import androidx.annotation.StringRes
import app.core.ResultProvider

interface AllWatchlistSnackbar {
  fun showMessage(message: Message)

  data class Message(
    val message: String,
    val action: Action?,
    val type: Type,
  ) {
    enum class Type { SUCCESS, FAILURE }
  }

  data class Action(
    @StringRes val name: Int,
    val callback: ResultProvider<Unit>,
  )
}
