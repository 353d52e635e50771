/*
 * Hosts the quote-details navigation flow for one symbol. It is a nav host fragment whose child
 * screens, dialogs and nested flow coordinators are built by a custom factory, using parts of a
 * lazily created QuoteDetailsFlowScope. The scope comes from the constructor's initial data and
 * the symbol in the fragment arguments, and each child the factory names gets its dependencies
 * from it. Navigator callbacks become navController.navigate calls against the quote_details_flow
 * graph. The callbacks that open the order editor first fill the scope's shared editor holder, so
 * the editor created afterwards sees the request. While started, the fragment also forwards the
 * scope model's boolean flow to a StateConsumer on the main thread.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavGraph
import app.core.BaseNavHostFragment
import app.core.IndicationState
import app.core.QuoteDetailsNavigator
import app.core.StateConsumer
import app.core.OpenOrderDetailsDirections
import app.core.OpenOrderEditorDirections
import app.core.OpenPositionCloseDirections
import app.core.OpenPositionDetailsDirections
import app.core.OpenStudiesListDirections
import app.core.OrderEditorParams
import app.core.OverlayIndicationFragment
import app.core.QuoteDetailsArgs
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl.NetPLWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class QuoteDetailsFlowCoordinatorImpl(
    initialData: QuoteDetailsFlowScope.InitialData,
    private val closeQuoteDetailsFlow: () -> Unit
) : BaseNavHostFragment(), QuoteDetailsNavigator {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Lazy because requireArguments and resources work only once the fragment is attached with its
     * arguments set. The first access comes from the factory while children are created, or from
     * onStart, and both happen after attachment.
     */
    val scope: QuoteDetailsFlowScope by lazy {
        // If no arguments bundle was supplied, requireArguments throws an IllegalStateException
        // instead of yielding a null symbol.
        val symbol = QuoteDetailsArgs.fromBundle(requireArguments()).symbol
        // The scope is constructed with this coordinator as one of its inputs, so the scope and
        // this fragment live and die together.
        QuoteDetailsFlowScope(initialData, symbol, this, resources)
    }

    /**
     * Both handlers are Lazy, so the back handler and the graph inflated from quote_details_flow
     * are created only on first access.
     */
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()
    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.quote_details_flow)

    // Creates the child fragments of the flow with their dependencies taken from the scope.
    private val fragmentFactory = object : FragmentFactory() {
        // Matching is by fully qualified class name, the form the fragment manager passes both for
        // fresh navigation and for restoring saved fragments. Any name not listed falls through to
        // super.instantiate, which uses the class's no-argument constructor.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when {
            className == QuoteDetailsFragment::class.java.name -> {
                // Reading scope here forces the lazy scope into existence on the first child
                // instantiation.
                val appComponents = scope.quoteDetailsExchange
                QuoteDetailsFragment(appComponents)
            }
            className == OneClickTradingFragment::class.java.name -> {
                val viewModel = scope.quoteDetailsExchange.oneClickTradingExchange
                OneClickTradingFragment(viewModel)
            }
            className == ChartFragment::class.java.name -> {
                val tabChartDataSource = scope.quoteDetailsExchange.chartExchange
                ChartFragment(tabChartDataSource)
            }
            className == NetPLWidget::class.java.name -> {
                val netplExchange = scope.quoteDetailsExchange.netPLWidgetExchange
                NetPLWidget(netplExchange)
            }
            className ==  NetPositionsWidget::class.java.name -> {
                val netpositionsExchange = scope.quoteDetailsExchange.netPositionWidgetExchange
                NetPositionsWidget(netpositionsExchange)
            }
            className == NetOrdersWidget::class.java.name -> {
                val neworderExchange = scope.quoteDetailsExchange.netOrderWidgetExchange
                NetOrdersWidget(neworderExchange)
            }
            className == InstrumentDetailsWidget::class.java.name -> {
                val instrumentDetailsExchange = scope.quoteDetailsExchange.instrumentDetailsExchange
                InstrumentDetailsWidget(instrumentDetailsExchange)
            }
            className == FinancingWidget::class.java.name -> {
                val financingExchange = scope.quoteDetailsExchange.financingWidgetExchange
                FinancingWidget(financingExchange)
            }
            className == TradingHoursWidget::class.java.name -> {
                val tradingHoursExchange = scope.quoteDetailsExchange.tradingHoursExchange
                TradingHoursWidget(tradingHoursExchange)
            }
            // The study list flow gets the scope in three roles plus the study state held by this
            // same scope, so it works against this flow's chart study state.
            className == StudyListFlowCoordinator::class.java.name -> {
                val initialData = StudyListFlowScope.InitialData(
                    scope,
                    scope,
                    scope,
                    scope.chartStudyState
                )
                StudyListFlowCoordinator(initialData)
            }
            className == ChartTypeSelectorDialog::class.java.name -> {
                // The value is read when the dialog is built, so each newly created selector
                // dialog gets the scope's model as it is at that moment.
                val model = scope.chartTypeSelectorExchange.value
                ChartTypeSelectorDialog(model)
            }
            className == ChartPeriodSelectorDialog::class.java.name -> {
                val model = scope.chartPeriodSelectorExchange.value
                ChartPeriodSelectorDialog(model)
            }
            className == DefaultIndicationFragment::class.java.name -> {
                // This indication fragment always receives a constant Idle state, so it never
                // shows progress or errors on its own.
                val indicationState = Observable.just<IndicationState>(IndicationState.Idle)
                DefaultIndicationFragment(indicationState)
            }
            className == PositionCloseConfirmationDialog::class.java.name -> {
                val model = scope.positionCloseConfirmationExchange
                PositionCloseConfirmationDialog(model)
            }
            className == OverlayIndicationFragment::class.java.name -> {
                OverlayIndicationFragment()
            }
            // Nested detail coordinators get navigateUp as their close callback, so finishing one
            // pops it off this host's back stack and leaves the quote details flow open.
            className == NetPositionDetailsFlowCoordinator::class.java.name -> {
                val flowData = NetPositionDetailsFlowScope.InitialData(
                    scope,
                    scope,
                    scope
                )
                NetPositionDetailsFlowCoordinator(flowData) { navController.navigateUp() }
            }
            className == PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                val flowData = PositionDetailsFlowScope.InitialData(
                    scope,
                    scope,
                    scope
                )
                PositionDetailsFlowCoordinatorImpl(flowData) { navController.navigateUp() }
            }
            className == OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                val flowData = OrderDetailsFlowScope.InitialData(
                    scope,
                    scope,
                    scope
                )
                OrderDetailsFlowCoordinatorImpl(flowData) { navController.navigateUp() }
            }
            className == OrderCancelConfirmationDialog::class.java.name -> {
                val model = scope.orderCancelConfirmationExchange
                OrderCancelConfirmationDialog(model)
            }
            // Both editors share scope.orderEditorDataHolder, which apply and setDebugMode fill
            // before navigating. The account model is read once, when the editor is created, and
            // closing the editor pops back through navigateUp.
            className == OrderEditorFragment::class.java.name -> {
                val orderEditorState = scope.orderEditorDataHolder
                val accountModel = scope.accountModelDataHolder.value
                OrderEditorFragment(orderEditorState, accountModel) { navController.navigateUp() }
            }
            className == CreateOrderFragment::class.java.name -> {
                val orderEditorState = scope.orderEditorDataHolder
                val accountModel = scope.accountModelDataHolder.value
                val tradeHelper = scope.tradeHelper
                CreateOrderFragment(orderEditorState, accountModel, tradeHelper) { navController.navigateUp() }
            }
            else -> super.instantiate(classLoader, className)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because that call restores child
        // fragments saved in savedInstanceState, and the fragment manager rebuilds them through
        // its current factory. With the default factory, the constructor-injected children here
        // could not be recreated.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This subscribes on every start and is disposed on the matching stop of the view
        // lifecycle, so repeated start and stop cycles never stack subscriptions.
        // scope.model.value is read again on each start, values arrive on the main thread, and
        // errors go to RxJava's global error handler through ON_ERROR_MISSING.
        scope.model.value.booleanFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    /**
     * Opens the position details destination with the id, order id and portion id as given, and
     * null for the fourth argument.
     */
    override fun log(id: Int, orderId: String?, portionId: String?) {
        navController.navigate(OpenPositionDetailsDirections(id, orderId, portionId, null))
    }

    /**
     * The holder is filled before navigating so that the editor destination created by this
     * navigation reads the new params from the shared holder it receives.
     */
    override fun apply(orderRequest: OrderEditorParams) {
        applyRequest(orderRequest)
        navController.navigate(ActionOnlyNavDirections(R.id.open_order_editor))
    }

    /**
     * Builds editor params with scope.tradeHelper.closeAll for the instrument and side and stores
     * them in the shared holder. It then opens the editor with the same instrument and side as
     * arguments. A null instrument is passed unchanged to both calls.
     */
    override fun setDebugMode(instrument: String?, side: Boolean) {
        applyRequest(scope.tradeHelper.closeAll(instrument, side))
        navController.navigate(OpenOrderEditorDirections(instrument, side))
    }

    /**
     * start, stop, flush and clear each open a graph destination through an argument-less action.
     * Whatever that destination needs comes from the scope through the factory, not from
     * navigation arguments.
     */
    override fun start() {
        navController.navigate(ActionOnlyNavDirections(R.id.open_close_order_confirmation))
    }

    override fun stop() {
        // Opens the chart type selector destination, whose dialog the factory builds from the
        // scope's current chart type model.
        navController.navigate(ActionOnlyNavDirections(R.id.open_chart_type_selector))
    }

    override fun flush() {
        // Opens the chart period selector destination, whose dialog the factory builds from the
        // scope's current chart period model.
        navController.navigate(ActionOnlyNavDirections(R.id.open_chart_period_selector))
    }

    /**
     * Opens the study list for the given symbol, with null for the second argument.
     */
    override fun setTag(symbol: String) {
        navController.navigate(OpenStudiesListDirections(symbol, null))
    }

    override fun clear() {
        // Opens the position close confirmation destination; the factory gives the dialog built
        // for it the scope's position close confirmation exchange.
        navController.navigate(ActionOnlyNavDirections(R.id.open_close_position_confirmation))
    }

    /**
     * Takes the same three values as log but sends them to the position close destination instead
     * of position details.
     */
    override fun logError(id: Int, orderId: String?, portionId: String?) {
        navController.navigate(OpenPositionCloseDirections(id, orderId, portionId))
    }

    /**
     * Opens order details identified by the order id, order group id and instrument symbol, all
     * non-null here.
     */
    override fun logWith(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        navController.navigate(OpenOrderDetailsDirections(orderId, orderGroupId, instrumentSymbol))
    }

    /**
     * Opens the shared editor holder that OrderEditorFragment and CreateOrderFragment receive
     * from the factory on the request's model, action and order type. It must run before
     * navigating to an editor so the new screen reads the filled-in values.
     */
    fun applyRequest(order: OrderEditorParams) {
        scope.orderEditorDataHolder.applyParams(order)
    }

}
