/*
 * The header view renders each emitted State and calls close when its close-all button is pressed.
 */
package app.core

import io.reactivex.Observable

/**
 * The net P/L header above the position lists: its state and the close-all request from its
 * button.
 */
interface PositionNetHeaderExchange {
    val state: Observable<PositionNetHeaderModel.State>

    fun close()
}
