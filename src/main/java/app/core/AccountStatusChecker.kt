/*
 * Implements the positions model on top of the selected account. Both stream methods wait for the
 * first account state that holds a value and take only that one. They hand its data to a
 * dispatcher: CloseResultDispatcher with the account hash and position id for closing, and
 * MappedResultDispatcher for the state stream. mapError turns a server error into a
 * ClosePositionAction.
 */
package app.core

import io.reactivex.Observable
import com.fenvetro.pipestone.api.util.ErrorTO
import app.core.PositionsModel.ClosePositionAction

class AccountStatusChecker(
    val client: PipestoneClient,
    val accountModel: SelectedAccount,
    val errorStringProvider: ErrorStringProvider
) : PositionsModel {

    override fun closePosition(accountHash: String?, positionId: String?): Observable<ClosePositionAction> {
        // take(1) means a later account switch does not rerun the close; flatMap runs with errors
        // not delayed and with no concurrency limit.
        val result = accountModel.states.filter { it.hasValue }.map { it.value!! }
            .take(1L)
            .flatMap(
                CloseResultDispatcher(this, accountHash, positionId),
                false,
                Int.MAX_VALUE
            )

        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeState(): Observable<ClosePositionAction> {
        val result = accountModel.states.filter { it.hasValue }.map { it.value!! }
            .take(1L)
            .flatMap(
                MappedResultDispatcher(this, 0) as io.reactivex.functions.Function<AccountData, Observable<ClosePositionAction>>,
                false,
                Int.MAX_VALUE
            )

        return result
    }

    fun mapError(errorTO: ErrorTO): ClosePositionAction {
        return when (errorTO) {
            // The EMPTY error maps to Idle, so no message is resolved for it.
            ErrorTO.EMPTY -> ClosePositionAction.Idle
            else -> ClosePositionAction.Error(ErrorMessage(errorStringProvider.resolveMessage(errorTO)))
        }
    }
}
