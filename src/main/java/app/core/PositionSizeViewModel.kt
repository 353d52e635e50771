/*
 * Contract for a position size input. Callers push lot size text through onLotSizeChanged and read
 * the resulting size text and field options from state.
 */
package app.core

import io.reactivex.Observable

interface PositionSizeViewModel {
    val state: Observable<State>
    fun onLotSizeChanged(it: String)

    data class State(val positionSize: String, val options: PositionSizeOptions)

    data class PositionSizeOptions(
        val lotSize: CharSequence,
        val inputType: Int,
        val hint: CharSequence,
        val hintColor: Int
    )
}
