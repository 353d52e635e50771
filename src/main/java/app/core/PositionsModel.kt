/*
 * Contract for closing positions: callers subscribe to a stream of ClosePositionAction values
 * instead of receiving a single result.
 */
package app.core

import io.reactivex.Observable

/**
 * Closing the trader's positions: one position, or all of the selected account's positions
 * ([observeState]); each gives the close action as it goes.
 */
interface PositionsModel {

    /**
     * Both parameters are nullable in the signature; this contract does not say what a null does.
     */
    fun closePosition(accountHash: String?, positionId: String?): Observable<ClosePositionAction>

    fun observeState(): Observable<ClosePositionAction>

    sealed class ClosePositionAction {
        object Idle : ClosePositionAction()
        object Closed : ClosePositionAction()
        /** A close that did not go through; [Error] is the server's refusal, shown the same way. */
        open class Failure(@JvmField val message: ErrorMessage) : ClosePositionAction()
        // Error extends Failure, so a check for Failure also catches Error; test for Error first
        // where the two must differ.
        class Error(message: ErrorMessage) : Failure(message)
    }
}
