/*
 * Adapts menu screen callbacks to MenuFlowModel: the title comes from the current security
 * settings, the items come from the repository's positions stream, and each view action forwards
 * to exactly one flow-model event.
 */
package app.core

import io.reactivex.Observable

class MenuViewModel(
    private val flowModel: MenuFlowModel,
    private val userSecuritySettingsModel: Store,
    private val selectedAccountModel: SelectedAccount,
    private val accountCardsExchange: AccountCardsExchange,
    private val menuItemsRepo: PositionsSource,
) : ItemListView {

    /**
     * Throws NullPointerException when there are no current settings.
     */
    override val title: String
        get() = userSecuritySettingsModel.current!!.userName

    override val items: Observable<List<MenuItem>>
        get() = menuItemsRepo.positions()

    override val actionBarState: AccountCardsExchange
        get() = accountCardsExchange

    override fun showLoading() {
        // Passes along the account index currently held by SelectedAccount.
        flowModel.onTypeChanged(selectedAccountModel.selectedIndex)
    }

    override fun showEmpty() {
        flowModel.onReset()
    }

    override fun showError() {
        flowModel.onRefresh()
    }

    override fun refresh() {
        // Same event as onReevaluationButtonClicked: both fire onSell.
        flowModel.onSell()
    }

    override fun clearSelection() {
        flowModel.onZoomOut()
    }

    override fun selectItem(index: Int) {
        flowModel.onPeriodChanged(index)
    }

    override fun onReevaluationButtonClicked() {
        flowModel.onSell()
    }
}
