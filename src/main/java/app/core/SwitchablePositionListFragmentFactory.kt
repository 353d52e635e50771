/*
 * Serves as the fragment factory of the switchable position list: instantiate maps a class name to
 * a constructor call and takes each page's exchanges and each dialog's model from
 * flowCoordinator.scope at the moment the fragment is created. Because this runs both on first
 * display and when the system rebuilds fragments, the scope must be ready before any of these
 * classes is restored. A name outside the five listed classes throws
 * IllegalFragmentInstantiateException carrying that name, fragmentClass and the supported classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.EmptyPortfolioPageFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.PositionCloseAllConfirmationExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.PositionCloseConfirmationExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.netposition.NetPositionListFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position.PositionListFragment

/**
 * Builds the pages and dialogs of the switchable position list from the flow coordinator's scope,
 * so a fragment the system restores gets its exchanges again.
 */
class SwitchablePositionListFragmentFactory(
    val fragmentClass: Class<*>,
    val flowCoordinator: SwitchablePositionListFlowCoordinator
) : MultiFragmentFactory2<
    NetPositionListFragment,
    PositionListFragment,
    EmptyPortfolioPageFragment,
    PositionCloseConfirmationDialog,
    PositionCloseAllConfirmationDialog
    >() {

    // Names are compared with Class.getName, so each branch, the generic parameters and the else
    // list must name the same five classes. The single-close dialog reads selectedPosition's value
    // once, when it is built; a later selection does not reach an already created dialog.
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            // The net list and the empty page both get the scope's one portfolioToolbarExchange
            // instance.
            NetPositionListFragment::class.java.name ->
                NetPositionListFragment(
                    flowCoordinator.scope.netPositionListExchange,
                    flowCoordinator.scope.portfolioToolbarExchange
                )
            // The plain position list takes only its own exchange, without the toolbar exchange
            // the other pages get.
            PositionListFragment::class.java.name ->
                PositionListFragment(flowCoordinator.scope.positionListExchange)
            // The empty page shows the empty_positions string and still takes the toolbar exchange
            // it shares with the net list.
            EmptyPortfolioPageFragment::class.java.name ->
                EmptyPortfolioPageFragment(
                    R.string.empty_positions,
                    flowCoordinator.scope.portfolioToolbarExchange
                )
            // The dialog closes the position last picked in either list.
            PositionCloseConfirmationDialog::class.java.name ->
                PositionCloseConfirmationDialog(
                    PositionCloseConfirmationModel(
                        flowCoordinator.scope.selectedPosition.value,
                        PositionCloseConfirmationExchange(flowCoordinator.scope)
                    )
                )
            // getPositions() and getWatchlists() are each called once, when the dialog is built,
            // and their results are handed to the exchange and presenter.
            PositionCloseAllConfirmationDialog::class.java.name ->
                PositionCloseAllConfirmationDialog(
                    PositionCloseAllPresenter(
                        flowCoordinator.scope.positionsObservables.getWatchlists(),
                        ResultProvider(PositionCloseAllConfirmationExchange(flowCoordinator.scope.getPositions()))
                    )
                )
            else -> throw IllegalFragmentInstantiateException(
                className, fragmentClass,
                NetPositionListFragment::class.java,
                PositionListFragment::class.java,
                EmptyPortfolioPageFragment::class.java,
                PositionCloseConfirmationDialog::class.java,
                PositionCloseAllConfirmationDialog::class.java
            )
        }
}
