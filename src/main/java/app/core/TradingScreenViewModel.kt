/*
 * Backs a trading screen by gathering feeds, chart parameters and injected actions behind
 * TradingScreenContract. The positions, orders and accounts feeds are joined into one portfolio
 * state, and chart parameter updates are mapped to chart configuration states. Refresh, close and
 * submit only invoke the functions passed in. The portfolio view mode lives in chartDataHolder and
 * is mirrored into ChartPortfolioSettings at creation and on every toggle.
 */
package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class TradingScreenViewModel(
  context: Context,
  symbolDetailsFeed: Feed<SymbolDetailsParamsTO, SymbolDetailsResultTO>,
  positionsFeed: Feed<PositionsRequestTO, PositionResponseTO>,
  ordersFeed: Feed<OrdersRequestTO, OrderResponseTO>,
  accountsFeed: Feed<AccountsRequestTO, AccountsResponseTO>,
  val chartDataHolder: ChartDataHolder,
  val orderEditorDataHolder: OrderEditorDataHolder,
  val tradeHelper: TradeHelper,
  val refreshAction: NullaryFunction<UnitValue>,
  val closeAction: NullaryFunction<UnitValue>,
  val submitAction: NullaryFunction<UnitValue>,
  val valueHandler: Function1<OrderEditorParams, UnitValue>
) : TradingScreenContract {

  /**
   * TradingScreenDataListener receives this view model and is registered on eventBus just below.
   */
  val editorListener: DataListener = TradingScreenDataListener(this)
  val symbolSubject: PublishSubject<TextSource> = PublishSubject.create()
  /**
   * Property initializers run top to bottom, so the bus, with editorListener already added, exists
   * before orderEditorSession below receives it.
   */
  val eventBus: DataEventBus = WeakListenerList().apply { addListener(editorListener) }
  val chartListener: ChartListener = DefaultChartListener()

  /**
   * The feed is turned into an observable once, at construction; symbolDetails returns this same
   * instance on every call.
   */
  val symbolDetailsEvents: Observable<SymbolDetailsResultTO> = symbolDetailsFeed.asDataObservable()

  override fun dataEventBus(): DataEventBus {
    return eventBus
  }

  val orderEditorSession = OrderEditorSession(context, eventBus, chartDataHolder, orderEditorDataHolder)
  /**
   * The settings are keyed by the chart's instrument symbol and seeded with the current portfolio
   * view mode.
   */
  val settingsEvents: PortfolioSettings = ChartPortfolioSettings(
    chartDataHolder.params.instrument.symbol,
    SettingsStorage()
  ).apply { update(chartDataHolder.params.portfolioViewMode) }
  /**
   * Each paramsUpdates value is mapped through a ChartEventMapper that is given this view model.
   */
  val eventStream: Observable<TradingDataProvider.ChartConfigurationState> = chartDataHolder.paramsUpdates.map(ChartEventMapper(this))
  /**
   * combineLatest emits only after all three feeds have produced a value. After that, it emits on
   * each new value from any one feed, reusing the latest values of the other two.
   */
  val orderFeed: Observable<TradingDataProvider.PortfolioDataState> =
    Observable.combineLatest(
      positionsFeed.asDataObservable()
        .map { response -> response.positions },
      ordersFeed.asDataObservable()
        .map { response -> response.orders },
      accountsFeed.asDataObservable()
        .map { response -> response.accounts },
      { positions, orders, accounts -> TradingDataProvider.PortfolioDataState(positions, orders, accounts) }
    )

  override fun errorTexts(): Observable<TextSource> {
    return symbolSubject
  }

  override fun chartData(): ChartDataHolder {
    return chartDataHolder
  }

  override fun refresh() {
    refreshAction.invoke()
  }

  override fun portfolioSettings(): PortfolioSettings {
    return settingsEvents
  }

  override fun close() {
    closeAction.invoke()
  }

  override fun chartEvents(): Observable<TradingDataProvider.ChartConfigurationState> {
    return eventStream
  }

  override fun submit() {
    submitAction.invoke()
  }

  override fun chartHandler(): ChartListener {
    return chartListener
  }

  override fun portfolioData(): Observable<TradingDataProvider.PortfolioDataState> {
    return orderFeed
  }

  /**
   * Cycles ORDERS to POSITIONS to NONE and back to ORDERS; ORDER_AND_POSITIONS also moves to
   * ORDERS. For example, from NONE one toggle shows orders and three toggles return to NONE.
   */
  override fun togglePortfolioViewMode() {
    when (chartDataHolder.params.portfolioViewMode) {
      ChartParams.PortfolioViewMode.ORDERS -> chartDataHolder.params.updatePortfolioViewMode(ChartParams.PortfolioViewMode.POSITIONS)
      ChartParams.PortfolioViewMode.POSITIONS -> chartDataHolder.params.updatePortfolioViewMode(ChartParams.PortfolioViewMode.NONE)
      ChartParams.PortfolioViewMode.NONE, ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS,
      -> chartDataHolder.params.updatePortfolioViewMode(ChartParams.PortfolioViewMode.ORDERS)
    }
    // Reads the mode back after the update, so the settings store what chartDataHolder now holds.
    settingsEvents.update(chartDataHolder.params.portfolioViewMode)
  }

  override fun symbolDetails(): Observable<SymbolDetailsResultTO> {
    return symbolDetailsEvents
  }
}
