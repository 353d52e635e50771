/*
 * Declares the screen contract for net positions: observable events and screen state, plus calls
 * to open position or net position details, to dismiss, and to close a dialog.
 */
package app.core

import io.reactivex.Observable

interface NetPositionsController {

    /**
     * Both events carry the same account id, code and symbol, and as data classes, events with
     * equal fields compare equal.
     */
    sealed class Event() {
        data class PositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : Event()

        data class NetPositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : Event()
    }

    /**
     * Events arrive through a Observable, so a collector sees only the latest event and an
     * identical repeat is not emitted again.
     */
    val events: Observable<Event>

    /**
     * Five object states that carry no data; the state property emits PositionsScreenValue, not
     * this type.
     */
    sealed class NetPositionsState() {
        object Initial : NetPositionsState()
        object Loading : NetPositionsState()
        object Failed : NetPositionsState()
        object Empty : NetPositionsState()

        object Loaded : NetPositionsState()
    }

    val state: Observable<PositionsScreenType.PositionsScreenValue>

    fun dismiss()

    fun openNetPositionDetails(
        accountId: Int,
        code: String,
        instrumentSymbol: String
    )

    fun openPositionDetails(
        accountId: Int,
        code: String,
        instrumentSymbol: String
    )

    fun closeDialog()
}
