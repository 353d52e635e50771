package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import io.reactivex.Observable


interface RenameWatchlistExchange {
    fun dismiss()

    fun onNameChanged(name: String)

    fun getName(): String

    fun getState(): Observable<State>

    data class State(
            val status: Status
    )

    /**
     * Any value other than VALID and IDLE (the dialog left as it is) describes why the entered name
     * is rejected.
     */
    enum class Status {
        VALID,
        INVALID_TOO_SHORT,
        INVALID_TOO_LONG,
        INVALID_EXISTED,
        IDLE
    }
}
