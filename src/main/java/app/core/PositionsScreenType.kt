/*
 * The outer interface has no members and only groups the screen values.
 */
package app.core

/**
 * The screens of the switchable position list flow: the single list, the net list, the empty page
 * and the two close confirmations.
 */
interface PositionsScreenType {

    sealed class PositionsScreenValue {
        object Positions : PositionsScreenValue()
        object NetPositions : PositionsScreenValue()
        object EmptyPositions : PositionsScreenValue()

        /**
         * A class, not an object: every close request is a new value, so asking twice in a row
         * opens the dialog twice.
         */
        class ClosePositionConfirmation : PositionsScreenValue()
        /**
         * An object, unlike ClosePositionConfirmation, so two close-all requests in a row are
         * equal values, and anything that skips repeated values shows the dialog once.
         */
        object CloseAllPositionConfirmation : PositionsScreenValue()
    }
}
