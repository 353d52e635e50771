/*
 * Builds and holds everything the quote details screens of one symbol use. The client, context,
 * settings, order data and position sources are delegated to the scopes passed in InitialData.
 * Most members are lazy, so a feed is opened or an exchange made only when first asked for. The
 * init block is the exception: it sets the aggregated orders and positions feed keys at
 * construction. The symbol details feed is read two ways, raw and mapped onto the main thread, and
 * both feed the widgets. The close confirmations pass state between calls: a widget callback
 * stores the selected position or a cancel presenter, and the confirmation exchange read
 * afterwards uses that stored value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.content.res.Resources
import app.core.AccountModel
import app.core.AggregatedOrder
import app.core.AggregatedPositionData
import app.core.App
import app.core.CancelConfirmation
import app.core.ChartStudyState
import app.core.ContextProvider
import app.core.ExchangeProvider
import app.core.FeedId
import app.core.IndicatorLoader
import app.core.OrderCancelPresenter
import app.core.OrderDataProvider
import app.core.OrderEditorState
import app.core.OrderListItemContent
import app.core.PipestoneClient
import app.core.PositionNetHeaderExchangeImpl
import app.core.PositionsModel
import app.core.PositionsObservablesProvider
import app.core.PositionsProvider
import app.core.QuoteDetailsLoading
import app.core.QuoteDetailsNavigator
import app.core.SettingsProvider2
import app.core.StringProvider
import app.core.ResponseMapper
import app.core.SymbolDetailsResultData
import app.core.SymbolDetailsState
import app.core.SymbolDetailsType
import app.core.ValueHolder
import app.core.OrderBatch
import app.core.ActionMapper
import app.core.ChartParamsData
import app.core.ChartTypeExchange
import app.core.ItemListSource
import app.core.Presenter
import app.core.ErrorMessageResolver
import app.core.OrderCancelUseCase
import app.core.CloseConfirmationController
import app.core.PositionCloseConfirmationModel
import app.core.PositionData
import app.core.SelectedPositionRelay
import app.core.WidgetExchanges
import app.core.ApiRequests
import app.core.OneClickTradingViewModel
import app.core.OneClickTradingViewModel2
import app.core.OneClickOrderTradingModel
import app.core.OneClickStateProvider
import app.core.QuoteData
import app.core.SymbolDetailsSubscriber
import app.core.TradingFormatUtils
import app.core.fromLong
import app.core.toInstrument
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickEditorActions
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteToolbarExchangeImpl
import com.fenvetro.dxmarket.client.util.PriceType
import io.reactivex.subjects.BehaviorSubject
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import app.core.OrderEntryFactory
import app.core.OrderEditorModelHelper
import app.core.ResourcesStringProvider
import app.core.OrderEditorModelFactory
import app.core.TradeHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The quote details flow of one symbol: the client, context, settings, account and positions come
 * from the trading screen's scope; the symbol's details feed, the widgets' exchanges, the chart
 * state and the holders the order editor screens share are made here. [navigator] is the flow's
 * coordinator, which opens the screens the widgets ask for.
 */
class QuoteDetailsFlowScope(
    initialData: InitialData,
    val symbol: String,
    private val navigator: QuoteDetailsNavigator,
    private val resources: Resources,
) : ExchangeProvider by initialData.clientScope,
    ContextProvider by initialData.quoteStreams,
    SettingsProvider2 by initialData.preferencesScope,
    OrderDataProvider by initialData.serverSettings,
    PositionsProvider by initialData.authorizedScopes,
    PositionsObservablesProvider by initialData.positionStore,
    ValueHolder {

    /**
     * Six of its members are delegation targets in the class header; chartBuilder and
     * indicatorLoader are copied into fields.
     */
    data class InitialData(
        val quoteStreams: ContextProvider,
        val clientScope: ExchangeProvider,
        val preferencesScope: SettingsProvider2,
        val serverSettings: OrderDataProvider,
        val chartBuilder: ChartStudyState,
        val indicatorLoader: IndicatorLoader,
        val positionStore: PositionsObservablesProvider,
        val authorizedScopes: PositionsProvider,
    )

    /**
     * Kept so client can forward to it; client is read through it on every access rather than
     * cached.
     */
    private val clientScope = initialData.clientScope

    override val client: PipestoneClient
        get() = clientScope.client

    /**
     * Shared, not copied: the selectors below change the params of the very object the caller
     * passed in.
     */
    val chartStudyState: ChartStudyState = initialData.chartBuilder
    val indicatorLoader: IndicatorLoader = initialData.indicatorLoader

    // ------------------------ Feeds ------------------------ //
    /** The same key as the trading screen's, so both read one feed. */
    val symbolDetailsFeedId = FeedId<SymbolDetailsParamsTO, SymbolDetailsResultTO>(SymbolDetailsType, "chart_details_$symbol")

    /**
     * Mapped through symbolDetailsMapper and moved to the main thread for the widgets that show
     * details; the as cast fails the stream if the mapper returns another type.
     */
    private val symbolDetails: Observable<SymbolDetailsResultData> by lazy {
        // The same feed id is used here and in symbolDetailsResults, model and
        // quoteStreamsProvider, so all of them read one feed.
        client.getFeed(symbolDetailsFeedId).asDataObservable()
            .map { ResponseMapper.symbolDetailsMapper.apply(it) as SymbolDetailsResultData }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Raw answers, unmapped and on whatever thread the feed emits; the toolbar, chart and
     * one-click panel read this one.
     */
    private val symbolDetailsResults: Observable<SymbolDetailsResultTO> by lazy {
        client.getFeed(symbolDetailsFeedId).asDataObservable()
    }

    /**
     * Every aggregated order; the net orders widget keeps only lists that hold at least one order
     * of this symbol.
     */
    private val aggregatedOrders: Observable<List<AggregatedOrder>> by lazy {
        PipestoneOrderDataObservables(client).aggregatedOrders()
    }

    /**
     * Each emission is filtered to this symbol's entries, so an emission with none still passes as
     * an empty list. The widget then drops such lists.
     */
    private val netPositions: Observable<List<AggregatedPositionData>> by lazy {
        positionsObservables.getPositions().map { positions -> positions.filter { it.symbol == symbol } }
    }

    /** The net orders and net positions widgets read these feeds; only the portfolio set them. */
    init {
        // This runs at construction, before any lazy member, so both feeds have keys by the time a
        // widget subscribes. Default-constructed request objects are the keys.
        client.getFeed(ApiRequests.aggregatedOrders).setKey(AggregatedOrdersRequestTO())
        client.getFeed(ApiRequests.aggregatedPositions).setKey(AggregatedPositionsRequestTO())
    }

    /** Shows the overlay indication until the symbol's first details arrive. */
    val model = lazy { QuoteDetailsLoading(SymbolDetailsState(client.getFeed(symbolDetailsFeedId)).state) }

    // ------------------------ Order editor ------------------------ //
    val orderErrorStringProvider: Lazy<StringProvider> = lazy { ResourcesStringProvider(resources) }

    /**
     * First access forces orderErrorStringProvider and builds one OrderEntryFactory for the
     * helper.
     */
    val tradeHelper: TradeHelper by lazy {
        OrderEditorModelFactory(OrderEditorModelHelper(OrderEntryFactory(), orderErrorStringProvider.value))
    }

    /** The symbol's quote as the details feed last answered (OrderEditorDependencies' trading check). */
    val quoteStreamsProvider: QuoteStreamsProvider
        get() = QuoteStreamsProvider(client.getFeed(symbolDetailsFeedId))

    /**
     * The NONE mode takes no lock, so first access must come from a single thread. context must be
     * an App, or the cast throws.
     */
    val orderEditorDataHolder: OrderEditorState by lazy(LazyThreadSafetyMode.NONE) { OrderEditorState(context as App) }

    /**
     * The same single-thread and App-context rule applies; it is kept as a Lazy, so the holder is
     * built only when accountModel is first called.
     */
    val accountModelDataHolder = lazy(LazyThreadSafetyMode.NONE) { AccountModelDataHolder(context as App) }

    /** The session's accounts, as QuoteDetailsMapper's kind 0 reads them for a position. */
    fun accountModel(): AccountModel = accountModelDataHolder.value.accountModel

    // ------------------------ Confirmations ------------------------ //
    /** Cancels an order of the net orders widget once its confirmation confirms it. */
    private val orderCancelUseCase by lazy { OrderCancelUseCase(client, ErrorMessageResolver(resources)) }

    /** Set when a net order's close is tapped, before its confirmation opens. */
    lateinit var orderCancelConfirmationExchange: CancelConfirmation
        /**
         * Only this class assigns it, in the net order widget's close callback; reading it before
         * any such tap throws UninitializedPropertyAccessException.
         */
        private set

    /** The position whose close the net positions widget asked for. */
    private val selectedPosition = SelectedPositionRelay<PositionData>()

    /** Closes the selected position of this symbol once the confirmation dialog confirms it. */
    val positionCloseConfirmationExchange: CloseConfirmationController
        get() = PositionCloseConfirmationModel(selectedPosition.value) { symbol, code -> getPositions().closePosition(symbol, code) }

    // ------------------------ Chart selectors ------------------------ //
    /** The chart's current type and period, read when a selector subscribes. */
    private val chartParamsData: Observable<ChartParamsData> = Observable.fromCallable {
        // fromCallable defers the read to each subscription, so a selector opened later sees the
        // type and period current then, not those at construction.
        ChartParamsData(chartStudyState.chartParams.chartType, chartStudyState.chartParams.aggregationPeriod)
    }

    /** A picked chart type is set on the chart, whose listeners then redraw it. */
    val chartTypeSelectorExchange: Lazy<ChartTypeExchange> = lazy {
        // The type is set before onParamsChanged, so the listeners that redraw read the new type.
        Presenter(chartParamsData) { intent ->
            chartStudyState.chartParams.chartType = intent.chartType
            chartStudyState.onParamsChanged()
        }
    }

    /** A picked period is set on the chart, which then reloads its data. */
    val chartPeriodSelectorExchange: Lazy<ItemListSource> = lazy {
        // reset comes after the new period is set, so the reload uses that period.
        ActionMapper(chartParamsData) { period ->
            chartStudyState.chartParams.aggregationPeriod = period
            chartStudyState.chartParams.reset()
        }
    }

    // ------------------------ One-click trading ------------------------ //
    /** The panel's model, on the user's one-click setting (Menu → Settings) as stored when the screen opens. */
    private val oneClickModel by lazy {
        // The panel starts off when the primary settings are absent or either call yields null.
        // The flag is read once, on first use.
        OneClickOrderTradingModel(settings.primary?.oneClickTradingEnabled()?.get() ?: false)
    }

    /** The switch as it is, then as it changes. */
    private val oneClickSwitch by lazy { OneClickStateProvider(oneClickModel).getBooleanFlow() }

    /**
     * The setting as stored, then the switch as it is and as it changes: the view model reads the
     * first value once and its panel state skips it.
     */
    private val oneClickEnabled: Observable<Boolean>
        get() = Observable.concat(Observable.fromCallable { oneClickModel.isOneClickTradingEnabled() }, oneClickSwitch)

    /**
     * The quotes come from the raw details feed, turned into bid, ask, spread and instrument for
     * each answer. The two constant streams emit an empty text once and nothing at all.
     */
    private val oneClickTradingExchange: OneClickTradingViewModel by lazy {
        OneClickTradingViewModel2(
            symbol,
            oneClickEnabled,
            symbolDetailsResults.map {
                // A new QuoteData is built for each details answer, so every quote change reaches
                // the panel.
                QuoteData(
                    TradingFormatUtils.buildQuotePrice(it.quote, PriceType.BID),
                    TradingFormatUtils.buildQuotePrice(it.quote, PriceType.ASK),
                    fromLong(it.quote.spread),
                    it.quote.instrument.toInstrument(),
                )
            },
            Observable.just(""),
            Observable.never(),
            OneClickEditorActions(symbol, client),
            // With one-click off, a tap asks for the order editor: the bid a sell, the ask a buy.
            { _, buy -> navigator.setDebugMode(symbol, buy) },
        )
    }

    // ------------------------ Widgets ------------------------ //
    val quoteDetailsExchange: WidgetExchanges by lazy {
        // Built once, on first access. Reading this forces symbolDetails, symbolDetailsResults,
        // netPositions, aggregatedOrders and oneClickTradingExchange, so their feeds open here
        // rather than at construction.
        WidgetExchanges(
            toolbarExchange = QuoteToolbarExchangeImpl(symbolDetailsResults) { navigator.setDebugMode(symbol, true) },
            chartExchange = ChartExchangeImpl(
                symbol,
                chartStudyState,
                symbolDetailsResults,
                client.getFeed(ApiRequests.positions).asDataObservable(),
                client.getFeed(ApiRequests.orders).asDataObservable(),
                client.getFeed(ApiRequests.accounts).asDataObservable(),
                navigator,
            ),
            statisticsExchange = SymbolDetailsSubscriber(symbolDetails),
            oneClickTradingExchange = oneClickTradingExchange,
            netPLWidgetExchange = PositionNetHeaderExchangeImpl(netPositions) { navigator.clear() },
            financingWidgetExchange = FinancingWidgetExchangeImpl(symbolDetails),
            tradingHoursExchange = TradingHoursWidgetExchangeImpl(symbolDetails),
            instrumentDetailsExchange = InstrumentDetailsExchangeImpl(symbolDetails, getOrderData()),
            netPositionWidgetExchange = NetPositionsWidgetExchangeImpl(
                // the exchanges take the symbol's entry of each list, so a list without it waits
                netPositions.filter { it.isNotEmpty() },
                symbol,
                getOrderData(),
                navigator::log,
                navigator::logError,
            ) {
                // The position is stored first, so any positionCloseConfirmationExchange read
                // after this call is built on it; each read makes a new model from the relay's
                // current value.
                selectedPosition.accept(it)
                navigator.clear()
            },
            netOrderWidgetExchange = NetOrdersWidgetExchangeImpl(
                aggregatedOrders.filter { orders -> orders.any { it.symbol == symbol } },
                symbolDetails.map { it.instrumentDetails.symbol },
                symbol,
                { item -> navigator.logWith(firstOrder(item).orderId, firstOrder(item).orderGroupId, symbol) },
                { item ->
                    orderCancelConfirmationExchange = OrderCancelPresenter(
                        item = item,
                        ordersData = PipestoneOrderDataObservables(client).orders(),
                        detailsProvider = orderCancelUseCase::observeStatus,
                    )
                    // Every tap replaces the previous presenter, so the exchange always refers to
                    // the most recently tapped item, with its own orders observable.
                    navigator.start()
                },
            ),
        )
    }

    /** The order a row opens: its only order, or the first of an OCO pair. */
    private fun firstOrder(batch: OrderBatch): OrderListItemContent = when (batch) {
        is OrderBatch.SingleBatch -> batch.order
        is OrderBatch.OcoBatch -> batch.firstOrder
    }
}
