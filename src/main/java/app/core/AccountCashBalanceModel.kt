package app.core

import kotlin.Unit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Combines revaluation results with the selected account to build the balance list shown.
 */
class AccountCashBalanceModel(
    private val selectedAccount: Observable<AccountData>,
    private val revaluationModel: ReevaluationHolder,
    private val onAccountCallback: (Int, String) -> Unit,
    private val onCashBalanceCallback: (Int) -> Unit
) : BalancesModel {

    override fun getBalances(): Observable<List<BalanceModel>> {
        // Recomputes the list whenever either the revaluation results or the selected account
        // emit.
        return Observable.combineLatest(
            revaluationModel.getResults().map {
                it.map { reevaluatedElement ->
                    RevaluatedBalance(
                        currency = reevaluatedElement.currency,
                        cash = reevaluatedElement.resultValue,
                        logicalAccountModel = reevaluatedElement.logicalAccountModel,
                        isError = reevaluatedElement.isError
                    )
                }
            },
            selectedAccount
        ) { revaluatedBalances, accountData ->
            revaluatedBalances.filter {
                // Only balances of the same kind as the selected account are kept, so demo and
                // real accounts never mix in one list.
                it.logicalAccountModel.parentAccount.isDemoAcc == accountData.isDemoAcc
            }.map { revaluatedBalance ->
                BalanceModel(
                    currency = revaluatedBalance.currency,
                    cash = revaluatedBalance.cash,
                    isSelected = revaluatedBalance.logicalAccountModel.isSameAccount(accountData),
                    isError = revaluatedBalance.isError,
                    logicalAccountModel = revaluatedBalance.logicalAccountModel
                )
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCashBalanceSelected(currency: Int) {
        onCashBalanceCallback.invoke(currency)
    }

    override fun onAccountSelected(currency: Int, accountId: String) {
        onAccountCallback.invoke(currency, accountId)
    }
}
