/*
 * Fragment factory for the search flow that builds its three fragment types with constructor
 * arguments taken from the search flow coordinator, so Android can recreate them by class name.
 * Matching uses the exact class name string, and any other name raises
 * IllegalFragmentInstantiateException listing fragmentClass and the three supported classes. The
 * first two branches read coordinator.scope.value at the moment of creation, so the scope must
 * already hold a value.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowCoordinatorNavigateUp
import com.fenvetro.dxmarket.client.ui.autorized.search.base.SearchInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowScope

internal class SearchInstrumentFragmentFactory(
    private val fragmentClass: Class<*>,
    private val coordinator: SearchFlowCoordinator
) : TripleFragmentFactory2<SearchInstrumentFragment, TradingScreenFlowCoordinator, CloseAppConfirmation>() {

    override fun instantiate(loader: ClassLoader, className: String): Fragment {
        return when {
            className == SearchInstrumentFragment::class.java.name -> {
                SearchInstrumentFragment(coordinator.scope.value.searchExchange.value)
            }

            className == TradingScreenFlowCoordinator::class.java.name -> {
                // The same scope value fills all four InitialData slots, and navigating up from
                // the trading screen is routed back to the search coordinator through
                // SearchFlowCoordinatorNavigateUp.
                TradingScreenFlowCoordinator(
                    TradingScreenFlowScope.InitialData(
                        coordinator.scope.value,
                        coordinator.scope.value,
                        coordinator.scope.value,
                        coordinator.scope.value
                    ),
                    SearchFlowCoordinatorNavigateUp(
                        coordinator
                    )
                )
            }

            className == CloseAppConfirmation::class.java.name -> {
                // Needs no scope data, so this is the only branch that does not read the
                // coordinator.
                CloseAppConfirmation()
            }

            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                SearchInstrumentFragment::class.java,
                TradingScreenFlowCoordinator::class.java,
                CloseAppConfirmation::class.java
            )
        }
    }
}
