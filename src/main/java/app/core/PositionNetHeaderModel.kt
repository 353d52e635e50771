/*
 * Both states are data classes, so two states with the same value and flag are equal, which lets a
 * stream drop repeats.
 */
package app.core

/**
 * The net P/L header above the position lists: the summed open P/L of the shown positions and,
 * while there is something to close, the close-all button.
 */
interface PositionNetHeaderModel {

    sealed class State {
        /** Net P/L only; the close-all button is hidden. */
        data class Summary(val value: SideText) : State()

        /** Net P/L with the close-all button shown when [closeVisible]. */
        data class Active(val value: SideText, val closeVisible: Boolean) : State()
    }
}
