/*
 * Fragment factory for the quote details flow, matching the requested class name exactly. The flow
 * coordinator is built from the trading screen coordinator's scope, and the indication fragment
 * comes from the coordinator. Any other name throws IllegalFragmentInstantiateException, listing
 * the owner class and the two supported classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class QuoteDetailsFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: TradingScreenFlowCoordinator
) : TypedFragmentFactory<QuoteDetailsFlowCoordinatorImpl, DefaultIndicationFragment>() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            // Comparison is on the full class name, so a subclass's name falls through to the
            // exception branch.
            className == QuoteDetailsFlowCoordinatorImpl::class.java.name -> {
                // One scope object fills the quote streams, client, preferences, server settings
                // and authorized scopes roles. Each instantiation wraps a new PositionsRepository
                // over the scope's client, and closing the details flow runs the trading screen's
                // close callback.
                QuoteDetailsFlowCoordinatorImpl(
                    initialData = QuoteDetailsFlowScope.InitialData(
                        quoteStreams = coordinator.scope,
                        clientScope = coordinator.scope,
                        preferencesScope = coordinator.scope,
                        serverSettings = coordinator.scope,
                        chartBuilder = coordinator.scope.chartStudyState,
                        indicatorLoader = coordinator.scope.indicatorLoader,
                        positionStore = ValueHolder4(PositionsRepository(coordinator.scope.client)),
                        authorizedScopes = coordinator.scope
                    ),
                    closeQuoteDetailsFlow = coordinator.closeTradingScreenFlow
                )
            }
            className == DefaultIndicationFragment::class.java.name -> {
                coordinator.createIndicationFragment()
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                *arrayOf(
                    QuoteDetailsFlowCoordinatorImpl::class.java,
                    DefaultIndicationFragment::class.java
                )
            )
        }
    }
}
