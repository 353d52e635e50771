package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertNotificationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertStatusEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTemplateTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertsRequestTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertsResponseTO;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionEnum;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionRequestTO;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionResponseTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ArithmeticExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ArithmeticOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.BooleanOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ComparatorOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ComparisonExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.MarketFieldEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.MarketOperandTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.OperandTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ValueOperandTO;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSessionKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO;
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.chart.CandleTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.RiskyOrderAdditionalParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.RiskyOrderWarningParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PositionOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CashAccountOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PositionOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.events.EventSeverityEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO;
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapParameterDataTO;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapParametersEnum;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapRequestTO;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTradingStatusEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeNodeTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.FundamentalsDataRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.FundamentalsDataResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentDataTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentDataValueTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentPropertyEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.integration.config.ConfigurationRequestTO;
import com.fenvetro.mobile.dxplatform.api.integration.config.ConfigurationResponseTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthRequestTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthResponseTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthResultTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthSideDataTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.IfThenOcoOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.IfThenOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OcoOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupsRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupsResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.SingleOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleBoundTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionSideEnum;
import com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesCacheRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesCacheResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.mobile.dxplatform.api.settings.PlatformEnum;
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum;
import com.fenvetro.mobile.dxplatform.api.signup.SignUpModeEnum;
import com.fenvetro.mobile.dxplatform.api.signup.SignUpTO;
import com.fenvetro.mobile.dxplatform.api.signup.request.SignUpRequestTO;
import com.fenvetro.mobile.dxplatform.api.signup.response.SignUpResponseTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.studies.StudyCloudTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum;
import com.fenvetro.mobile.dxplatform.api.user.ChangePasswordRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.ChangePasswordResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.ExternalLinkRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.ExternalLinkResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.RestorePasswordRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.RestorePasswordResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.StatementsRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.StatementsResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.mobile.dxplatform.api.util.ListValuesMapTO;
import com.fenvetro.mobile.dxplatform.api.util.PriceIncrementsTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO;
import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;
import com.fenvetro.pipestone.api.protocol.data.SetOptionsRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdRequest;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdResponse;
import com.fenvetro.pipestone.api.util.BitSetTO;
import com.fenvetro.pipestone.api.util.DecimalMapTO;
import com.fenvetro.pipestone.api.util.EnumSetTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.ListWithSelectionTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.api.util.ReferenceTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.api.util.VoidTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads typed objects from the stream. Each object starts with a compact int class id: 0 means
 * null, a negative id selects a shared enum constant, and a positive id creates a new instance
 * whose fields are then read from the stream. Every object except a ReferenceTO gets a numeric id,
 * so later ReferenceTO entries can point back to it.
 */
public class ObjectReader extends TransferInput {
  /**
   * Type registry for this reader. readObject casts it to DxTypeRegistry, so any other subclass
   * fails there with a ClassCastException.
   */
  public final TypeRegistryBase context;
  /**
   * Next id to hand out. It starts at 1, and reset puts it back to 1, so the first object read
   * after a reset is always id 1.
   */
  public final AtomicInteger idCounter = new AtomicInteger(1);
  /**
   * Keyed by identity, not equals(). Two equal but distinct instances get separate ids, while a
   * shared enum constant read twice keeps its first id.
   */
  public final IdentityHashMap<ReadableObject, Integer> idsByObject = new IdentityHashMap<>();
  /**
   * Reverse of idsByObject, used to resolve ReferenceTO ids. The two maps must be updated
   * together, or references resolve to the wrong object or fail.
   */
  public final HashMap<Integer, ReadableObject> objectsById = new HashMap<>();

  public ObjectReader(InputStream in, TypeRegistryBase context) {
    super(in);
    this.context = context;
  }

  /**
   * Drops all ids and restarts numbering at 1. References read after this call can only point to
   * objects read after it.
   */
  @Override
  public void reset() {
    // Both maps and the counter must be cleared together. Clearing only some of them would leave
    // stale ids that later references could resolve to.
    idsByObject.clear();
    objectsById.clear();
    idCounter.set(1);
  }

  @Override
  public int getVersion() {
    // The version comes from the registry, not from the stream, so readers sharing a registry
    // report the same version.
    return context.version;
  }

  @Override
  public ReadableObject readObject() throws IOException {
    // Zero is the null marker. It is checked before startRead, so a null entry never touches the
    // registry and consumes no id.
    int classId = readCompactInt();
    if (classId == 0)
      return null;
    ((DxTypeRegistry) context).startRead();
    ReadableObject o;
    // negative ids stand for shared enum constants, positive ids for new instances to be filled from the stream
    switch (classId) {
      // The negative ids from -1 to -334 each return a fixed, shared constant instead of a new
      // object. Renumbering any case changes which constant an incoming id decodes to.
      case -334:
        o = FinancingModeEnum.w;
        break;
      case -333:
        o = FinancingModeEnum.x;
        break;
      case -332:
        o = AccountCashTypeEnum.w;
        break;
      case -331:
        o = AccountCashTypeEnum.y;
        break;
      case -330:
        o = AccountCashTypeEnum.x;
        break;
      case -329:
        o = StatisticsPeriodEnum.B;
        break;
      case -328:
        o = StatisticsPeriodEnum.x;
        break;
      case -327:
        o = StatisticsPeriodEnum.A;
        break;
      case -326:
        o = StatisticsPeriodEnum.z;
        break;
      case -325:
        o = StatisticsPeriodEnum.y;
        break;
      case -324:
        o = StatisticsPeriodEnum.w;
        break;
      case -323:
        o = TradeSideEnum.w;
        break;
      case -322:
        o = TradeSideEnum.B;
        break;
      case -321:
        o = TradeSideEnum.A;
        break;
      case -320:
        o = TradeSideEnum.y;
        break;
      case -319:
        o = TradeSideEnum.z;
        break;
      case -318:
        o = TradeSideEnum.C;
        break;
      case -317:
        o = TradeSideEnum.x;
        break;
      case -316:
        o = PositionEffectEnum.w;
        break;
      case -315:
        o = PositionEffectEnum.x;
        break;
      case -314:
        o = PositionEffectEnum.y;
        break;
      case -313:
        o = OrderHistoryStatusEnum.w;
        break;
      case -312:
        o = OrderHistoryStatusEnum.R;
        break;
      case -311:
        o = OrderHistoryStatusEnum.P;
        break;
      case -310:
        o = OrderHistoryStatusEnum.Q;
        break;
      case -309:
        o = OrderHistoryStatusEnum.W;
        break;
      case -308:
        o = OrderHistoryStatusEnum.U;
        break;
      case -307:
        o = OrderHistoryStatusEnum.J;
        break;
      case -306:
        o = OrderHistoryStatusEnum.L;
        break;
      case -305:
        o = OrderHistoryStatusEnum.S;
        break;
      case -304:
        o = OrderHistoryStatusEnum.N;
        break;
      case -303:
        o = OrderHistoryStatusEnum.O;
        break;
      case -302:
        o = OrderHistoryStatusEnum.V;
        break;
      case -301:
        o = OrderHistoryStatusEnum.T;
        break;
      case -300:
        o = OrderHistoryStatusEnum.K;
        break;
      case -299:
        o = OrderHistoryStatusEnum.M;
        break;
      case -298:
        o = OrderHistoryStatusEnum.f0;
        break;
      case -297:
        o = OrderHistoryStatusEnum.Y;
        break;
      case -296:
        o = OrderHistoryStatusEnum.X;
        break;
      case -295:
        o = OrderHistoryStatusEnum.b0;
        break;
      case -294:
        o = OrderHistoryStatusEnum.a0;
        break;
      case -293:
        o = OrderHistoryStatusEnum.e0;
        break;
      case -292:
        o = OrderHistoryStatusEnum.c0;
        break;
      case -291:
        o = OrderHistoryStatusEnum.d0;
        break;
      case -290:
        o = OrderHistoryStatusEnum.Z;
        break;
      case -289:
        o = OrderHistoryStatusEnum.z;
        break;
      case -288:
        o = OrderHistoryStatusEnum.y;
        break;
      case -287:
        o = OrderHistoryStatusEnum.D;
        break;
      case -286:
        o = OrderHistoryStatusEnum.x;
        break;
      case -285:
        o = OrderHistoryStatusEnum.A;
        break;
      case -284:
        o = OrderHistoryStatusEnum.I;
        break;
      case -283:
        o = OrderHistoryStatusEnum.B;
        break;
      case -282:
        o = OrderHistoryStatusEnum.C;
        break;
      case -281:
        o = OrderHistoryStatusEnum.F;
        break;
      case -280:
        o = OrderHistoryStatusEnum.E;
        break;
      case -279:
        o = OrderHistoryStatusEnum.G;
        break;
      case -278:
        o = OrderHistoryStatusEnum.H;
        break;
      case -277:
        o = ChartRangeEnum.a0;
        break;
      case -276:
        o = ChartRangeEnum.O;
        break;
      case -275:
        o = ChartRangeEnum.G;
        break;
      case -274:
        o = PlatformEnum.w;
        break;
      case -273:
        o = PlatformEnum.x;
        break;
      case -272:
        o = PlatformEnum.y;
        break;
      case -271:
        o = VoidTO.w;
        break;
      case -270:
        o = ErrorTypeEnum.y;
        break;
      case -269:
        o = ErrorTypeEnum.w;
        break;
      case -268:
        o = ErrorTypeEnum.z;
        break;
      case -267:
        o = ErrorTypeEnum.x;
        break;
      case -266:
        o = StudyPlotTypeEnum.w;
        break;
      case -265:
        o = StudyPlotTypeEnum.A;
        break;
      case -264:
        o = StudyPlotTypeEnum.y;
        break;
      case -263:
        o = StudyPlotTypeEnum.z;
        break;
      case -262:
        o = StudyPlotTypeEnum.x;
        break;
      case -261:
        o = StudyParameterTypeEnum.w;
        break;
      case -260:
        o = StudyParameterTypeEnum.A;
        break;
      case -259:
        o = StudyParameterTypeEnum.z;
        break;
      case -258:
        o = StudyParameterTypeEnum.x;
        break;
      case -257:
        o = StudyParameterTypeEnum.y;
        break;
      case -256:
        o = StudyParameterRangeTypeEnum.x;
        break;
      case -255:
        o = StudyParameterRangeTypeEnum.w;
        break;
      case -254:
        o = StudyParameterRangeTypeEnum.y;
        break;
      case -253:
        o = SignUpModeEnum.w;
        break;
      case -252:
        o = SignUpModeEnum.x;
        break;
      case -251:
        o = SignUpModeEnum.y;
        break;
      case -250:
        o = UserSettingsEnum.w;
        break;
      case -249:
        o = UserSettingsEnum.x;
        break;
      case -248:
        o = QuoteDirection.x;
        break;
      case -247:
        o = QuoteDirection.w;
        break;
      case -246:
        o = QuoteDirection.y;
        break;
      case -245:
        o = CandlePriceEnum.A;
        break;
      case -244:
        o = CandlePriceEnum.z;
        break;
      case -243:
        o = CandlePriceEnum.w;
        break;
      case -242:
        o = CandlePriceEnum.x;
        break;
      case -241:
        o = CandlePriceEnum.y;
        break;
      case -240:
        o = PositionSideEnum.w;
        break;
      case -239:
        o = PositionSideEnum.z;
        break;
      case -238:
        o = PositionSideEnum.y;
        break;
      case -237:
        o = PositionSideEnum.x;
        break;
      case -236:
        o = InstrumentsSearchTypeEnum.y;
        break;
      case -235:
        o = InstrumentsSearchTypeEnum.w;
        break;
      case -234:
        o = InstrumentsSearchTypeEnum.x;
        break;
      case -233:
        o = OrderGroupTypeEnum.w;
        break;
      case -232:
        o = OrderGroupTypeEnum.x;
        break;
      case -231:
        o = OrderGroupTypeEnum.z;
        break;
      case -230:
        o = OrderGroupTypeEnum.A;
        break;
      case -229:
        o = OrderGroupTypeEnum.y;
        break;
      case -228:
        o = StopTypeEnum.w;
        break;
      case -227:
        o = StopTypeEnum.x;
        break;
      case -226:
        o = StopTypeEnum.y;
        break;
      case -225:
        o = OrderTypeEnum.w;
        break;
      case -224:
        o = OrderTypeEnum.D;
        break;
      case -223:
        o = OrderTypeEnum.C;
        break;
      case -222:
        o = OrderTypeEnum.B;
        break;
      case -221:
        o = OrderTypeEnum.A;
        break;
      case -220:
        o = OrderTypeEnum.y;
        break;
      case -219:
        o = OrderTypeEnum.z;
        break;
      case -218:
        o = OrderTypeEnum.x;
        break;
      case -217:
        o = OrderStatusEnum.z;
        break;
      case -216:
        o = OrderStatusEnum.w;
        break;
      case -215:
        o = OrderStatusEnum.x;
        break;
      case -214:
        o = OrderStatusEnum.D;
        break;
      case -213:
        o = OrderStatusEnum.y;
        break;
      case -212:
        o = OrderStatusEnum.C;
        break;
      case -211:
        o = OrderStatusEnum.E;
        break;
      case -210:
        o = OrderStatusEnum.F;
        break;
      case -209:
        o = OrderStatusEnum.A;
        break;
      case -208:
        o = OrderStatusEnum.B;
        break;
      case -207:
        o = OrderOperationEnum.x;
        break;
      case -206:
        o = OrderOperationEnum.w;
        break;
      case -205:
        o = OrderExpirationEnum.w;
        break;
      case -204:
        o = OrderExpirationEnum.C;
        break;
      case -203:
        o = OrderExpirationEnum.E;
        break;
      case -202:
        o = OrderExpirationEnum.z;
        break;
      case -201:
        o = OrderExpirationEnum.B;
        break;
      case -200:
        o = OrderExpirationEnum.y;
        break;
      case -199:
        o = OrderExpirationEnum.A;
        break;
      case -198:
        o = OrderExpirationEnum.D;
        break;
      case -197:
        o = OrderExpirationEnum.x;
        break;
      case -196:
        o = OrderExpirationEnum.F;
        break;
      case -195:
        o = MarketTypeEnum.w;
        break;
      case -194:
        o = MarketTypeEnum.x;
        break;
      case -193:
        o = InstrumentPropertyEnum.z;
        break;
      case -192:
        o = InstrumentPropertyEnum.w;
        break;
      case -191:
        o = InstrumentPropertyEnum.G;
        break;
      case -190:
        o = InstrumentPropertyEnum.H;
        break;
      case -189:
        o = InstrumentPropertyEnum.A;
        break;
      case -188:
        o = InstrumentPropertyEnum.I;
        break;
      case -187:
        o = InstrumentPropertyEnum.B;
        break;
      case -186:
        o = InstrumentPropertyEnum.F;
        break;
      case -185:
        o = InstrumentPropertyEnum.y;
        break;
      case -184:
        o = InstrumentPropertyEnum.C;
        break;
      case -183:
        o = InstrumentPropertyEnum.D;
        break;
      case -182:
        o = InstrumentPropertyEnum.x;
        break;
      case -181:
        o = InstrumentPropertyEnum.E;
        break;
      case -180:
        o = InstrumentTradingStatusEnum.w;
        break;
      case -179:
        o = InstrumentTradingStatusEnum.x;
        break;
      case -178:
        o = InstrumentTradingStatusEnum.z;
        break;
      case -177:
        o = InstrumentTradingStatusEnum.y;
        break;
      case -176:
        o = HeatMapParametersEnum.x;
        break;
      case -175:
        o = HeatMapParametersEnum.G;
        break;
      case -174:
        o = HeatMapParametersEnum.H;
        break;
      case -173:
        o = HeatMapParametersEnum.A;
        break;
      case -172:
        o = HeatMapParametersEnum.F;
        break;
      case -171:
        o = HeatMapParametersEnum.C;
        break;
      case -170:
        o = HeatMapParametersEnum.B;
        break;
      case -169:
        o = HeatMapParametersEnum.w;
        break;
      case -168:
        o = HeatMapParametersEnum.D;
        break;
      case -167:
        o = HeatMapParametersEnum.y;
        break;
      case -166:
        o = HeatMapParametersEnum.E;
        break;
      case -165:
        o = HeatMapParametersEnum.z;
        break;
      case -164:
        o = MarginCallEventTypeEnum.w;
        break;
      case -163:
        o = MarginCallEventTypeEnum.y;
        break;
      case -162:
        o = MarginCallEventTypeEnum.x;
        break;
      case -161:
        o = MarginCallEventTypeEnum.z;
        break;
      case -160:
        o = MarginCallEventTypeEnum.A;
        break;
      case -159:
        o = MarginCallEventTypeEnum.B;
        break;
      case -158:
        o = AlertEventTypeEnum.w;
        break;
      case -157:
        o = AlertEventTypeEnum.x;
        break;
      case -156:
        o = AlertEventTypeEnum.y;
        break;
      case -155:
        o = EventTypeEnum.C;
        break;
      case -154:
        o = EventTypeEnum.D;
        break;
      case -153:
        o = EventTypeEnum.A;
        break;
      case -152:
        o = EventTypeEnum.B;
        break;
      case -151:
        o = EventTypeEnum.E;
        break;
      case -150:
        o = EventTypeEnum.y;
        break;
      case -149:
        o = EventTypeEnum.z;
        break;
      case -148:
        o = EventTypeEnum.w;
        break;
      case -147:
        o = EventTypeEnum.x;
        break;
      case -146:
        o = EventTypeEnum.F;
        break;
      case -145:
        o = EventSeverityEnum.w;
        break;
      case -144:
        o = EventSeverityEnum.x;
        break;
      case -143:
        o = EventSeverityEnum.y;
        break;
      case -142:
        o = EventSeverityEnum.z;
        break;
      case -141:
        o = OrderEntryTypeEnum.w;
        break;
      case -140:
        o = OrderEntryTypeEnum.A;
        break;
      case -139:
        o = OrderEntryTypeEnum.D;
        break;
      case -138:
        o = OrderEntryTypeEnum.E;
        break;
      case -137:
        o = OrderEntryTypeEnum.z;
        break;
      case -136:
        o = OrderEntryTypeEnum.C;
        break;
      case -135:
        o = OrderEntryTypeEnum.B;
        break;
      case -134:
        o = OrderEntryTypeEnum.F;
        break;
      case -133:
        o = OrderEntryTypeEnum.x;
        break;
      case -132:
        o = OrderEntryTypeEnum.y;
        break;
      case -131:
        o = OrderEditorActionEnum.x;
        break;
      case -130:
        o = OrderEditorActionEnum.w;
        break;
      case -129:
        o = OrderEditorActionEnum.y;
        break;
      case -128:
        o = OrderEditorActionEnum.z;
        break;
      case -127:
        o = ChartRangeEnum.T;
        break;
      case -126:
        o = ChartRangeEnum.Z;
        break;
      case -125:
        o = ChartRangeEnum.Y;
        break;
      case -124:
        o = ChartRangeEnum.X;
        break;
      case -123:
        o = ChartRangeEnum.b0;
        break;
      case -122:
        o = ChartRangeEnum.W;
        break;
      case -121:
        o = ChartRangeEnum.V;
        break;
      case -120:
        o = ChartRangeEnum.c0;
        break;
      case -119:
        o = ChartRangeEnum.U;
        break;
      case -118:
        o = ChartRangeEnum.P;
        break;
      case -117:
        o = ChartRangeEnum.E;
        break;
      case -116:
        o = ChartRangeEnum.S;
        break;
      case -115:
        o = ChartRangeEnum.R;
        break;
      case -114:
        o = ChartRangeEnum.Q;
        break;
      case -113:
        o = ChartRangeEnum.D;
        break;
      case -112:
        o = ChartRangeEnum.B;
        break;
      case -111:
        o = ChartRangeEnum.C;
        break;
      case -110:
        o = ChartRangeEnum.N;
        break;
      case -109:
        o = ChartRangeEnum.L;
        break;
      case -108:
        o = ChartRangeEnum.H;
        break;
      case -107:
        o = ChartRangeEnum.K;
        break;
      case -106:
        o = ChartRangeEnum.M;
        break;
      case -105:
        o = ChartRangeEnum.J;
        break;
      case -104:
        o = ChartRangeEnum.I;
        break;
      case -103:
        o = ChartRangeEnum.F;
        break;
      case -102:
        o = ChartRangeEnum.A;
        break;
      case -101:
        o = ChartAggregationPeriodEnum.N;
        break;
      case -100:
        o = ChartAggregationPeriodEnum.L;
        break;
      case -99:
        o = ChartAggregationPeriodEnum.M;
        break;
      case -98:
        o = ChartAggregationPeriodEnum.B;
        break;
      case -97:
        o = ChartAggregationPeriodEnum.E;
        break;
      case -96:
        o = ChartAggregationPeriodEnum.D;
        break;
      case -95:
        o = ChartAggregationPeriodEnum.C;
        break;
      case -94:
        o = ChartAggregationPeriodEnum.A;
        break;
      case -93:
        o = ChartAggregationPeriodEnum.J;
        break;
      case -92:
        o = ChartAggregationPeriodEnum.I;
        break;
      case -91:
        o = ChartAggregationPeriodEnum.H;
        break;
      case -90:
        o = ChartAggregationPeriodEnum.G;
        break;
      case -89:
        o = ChartAggregationPeriodEnum.F;
        break;
      case -88:
        o = ChartAggregationPeriodEnum.K;
        break;
      case -87:
        o = ChartAggregationPeriodEnum.z;
        break;
      case -86:
        o = OperandTypeEnum.D;
        break;
      case -85:
        o = OperandTypeEnum.C;
        break;
      case -84:
        o = OperandTypeEnum.A;
        break;
      case -83:
        o = OperandTypeEnum.x;
        break;
      case -82:
        o = OperandTypeEnum.y;
        break;
      case -81:
        o = OperandTypeEnum.w;
        break;
      case -80:
        o = OperandTypeEnum.B;
        break;
      case -79:
        o = OperandTypeEnum.z;
        break;
      case -78:
        o = MarketFieldEnum.O;
        break;
      case -77:
        o = MarketFieldEnum.R;
        break;
      case -76:
        o = MarketFieldEnum.P;
        break;
      case -75:
        o = MarketFieldEnum.Q;
        break;
      case -74:
        o = MarketFieldEnum.A;
        break;
      case -73:
        o = MarketFieldEnum.B;
        break;
      case -72:
        o = MarketFieldEnum.G;
        break;
      case -71:
        o = MarketFieldEnum.H;
        break;
      case -70:
        o = MarketFieldEnum.C;
        break;
      case -69:
        o = MarketFieldEnum.E;
        break;
      case -68:
        o = MarketFieldEnum.D;
        break;
      case -67:
        o = MarketFieldEnum.F;
        break;
      case -66:
        o = MarketFieldEnum.y;
        break;
      case -65:
        o = MarketFieldEnum.w;
        break;
      case -64:
        o = MarketFieldEnum.z;
        break;
      case -63:
        o = MarketFieldEnum.x;
        break;
      case -62:
        o = MarketFieldEnum.S;
        break;
      case -61:
        o = MarketFieldEnum.I;
        break;
      case -60:
        o = MarketFieldEnum.N;
        break;
      case -59:
        o = MarketFieldEnum.L;
        break;
      case -58:
        o = MarketFieldEnum.M;
        break;
      case -57:
        o = MarketFieldEnum.K;
        break;
      case -56:
        o = MarketFieldEnum.J;
        break;
      case -55:
        o = MarketFieldEnum.i0;
        break;
      case -54:
        o = MarketFieldEnum.h0;
        break;
      case -53:
        o = MarketFieldEnum.g0;
        break;
      case -52:
        o = MarketFieldEnum.f0;
        break;
      case -51:
        o = MarketFieldEnum.e0;
        break;
      case -50:
        o = MarketFieldEnum.d0;
        break;
      case -49:
        o = MarketFieldEnum.c0;
        break;
      case -48:
        o = MarketFieldEnum.b0;
        break;
      case -47:
        o = MarketFieldEnum.T;
        break;
      case -46:
        o = MarketFieldEnum.X;
        break;
      case -45:
        o = MarketFieldEnum.W;
        break;
      case -44:
        o = MarketFieldEnum.a0;
        break;
      case -43:
        o = MarketFieldEnum.Z;
        break;
      case -42:
        o = MarketFieldEnum.j0;
        break;
      case -41:
        o = MarketFieldEnum.Y;
        break;
      case -40:
        o = MarketFieldEnum.V;
        break;
      case -39:
        o = MarketFieldEnum.U;
        break;
      case -38:
        o = ComparatorOperatorEnum.z;
        break;
      case -37:
        o = ComparatorOperatorEnum.B;
        break;
      case -36:
        o = ComparatorOperatorEnum.x;
        break;
      case -35:
        o = ComparatorOperatorEnum.A;
        break;
      case -34:
        o = ComparatorOperatorEnum.w;
        break;
      case -33:
        o = ComparatorOperatorEnum.y;
        break;
      case -32:
        o = BooleanOperatorEnum.w;
        break;
      case -31:
        o = BooleanOperatorEnum.x;
        break;
      case -30:
        o = ArithmeticOperatorEnum.w;
        break;
      case -29:
        o = ArithmeticOperatorEnum.y;
        break;
      case -28:
        o = ArithmeticOperatorEnum.x;
        break;
      case -27:
        o = ArithmeticOperatorEnum.z;
        break;
      case -26:
        o = AlertActionEnum.w;
        break;
      case -25:
        o = AlertActionEnum.z;
        break;
      case -24:
        o = AlertActionEnum.x;
        break;
      case -23:
        o = AlertActionEnum.y;
        break;
      case -22:
        o = AlertTypeEnum.y;
        break;
      case -21:
        o = AlertTypeEnum.x;
        break;
      case -20:
        o = AlertTypeEnum.w;
        break;
      case -19:
        o = AlertStatusEnum.B;
        break;
      case -18:
        o = AlertStatusEnum.x;
        break;
      case -17:
        o = AlertStatusEnum.z;
        break;
      case -16:
        o = AlertStatusEnum.A;
        break;
      case -15:
        o = AlertStatusEnum.y;
        break;
      case -14:
        o = AlertStatusEnum.w;
        break;
      case -13:
        o = AlertNotificationTypeEnum.y;
        break;
      case -12:
        o = AlertNotificationTypeEnum.x;
        break;
      case -11:
        o = AlertNotificationTypeEnum.w;
        break;
      case -10:
        o = AlertNotificationTypeEnum.z;
        break;
      case -9:
        o = StakeTypeEnum.y;
        break;
      case -8:
        o = StakeTypeEnum.x;
        break;
      case -7:
        o = StakeTypeEnum.w;
        break;
      case -6:
        o = PlatformTypeEnum.w;
        break;
      case -5:
        o = PlatformTypeEnum.y;
        break;
      case -4:
        o = PlatformTypeEnum.x;
        break;
      case -3:
        o = AccountMetricTypeEnum.y;
        break;
      case -2:
        o = AccountMetricTypeEnum.w;
        break;
      case -1:
        o = AccountMetricTypeEnum.x;
        break;
      // Positive ids create a fresh instance whose fields are read below. The numbering must match
      // the numbering used to write the stream.
      case 1:
        o = new AccountChangeRequestTO();
        break;
      case 2:
        o = new AccountChangeResponseTO();
        break;
      case 3:
        o = new AccountKeyTO();
        break;
      case 4:
        o = new AccountMetricTO();
        break;
      case 5:
        o = new AccountMetricTypeEnum();
        break;
      case 6:
        o = new AccountTO();
        break;
      case 7:
        o = new AccountsRequestTO();
        break;
      case 8:
        o = new AccountsResponseTO();
        break;
      case 9:
        o = new PlatformTypeEnum();
        break;
      case 10:
        o = new StakeTypeEnum();
        break;
      case 11:
        o = new AlertNotificationTypeEnum();
        break;
      case 12:
        o = new AlertStatusEnum();
        break;
      case 13:
        o = new AlertTO();
        break;
      case 14:
        o = new AlertTemplateTO();
        break;
      case 15:
        o = new AlertTypeEnum();
        break;
      case 16:
        o = new AlertsRequestTO();
        break;
      case 17:
        o = new AlertsResponseTO();
        break;
      case 18:
        o = new AlertActionEnum();
        break;
      case 19:
        o = new AlertActionRequestTO();
        break;
      case 20:
        o = new AlertActionResponseTO();
        break;
      // Ids that name abstract types throw at once, before any fields are read. The stream
      // position is then left just after the class id.
      case 21:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.alert.expression.AlertExpressionTO(#" + classId + ") is abstract");
      case 22:
        o = new ArithmeticExpressionTO();
        break;
      case 23:
        o = new ArithmeticOperatorEnum();
        break;
      case 24:
        o = new BooleanOperatorEnum();
        break;
      case 25:
        o = new ComparatorOperatorEnum();
        break;
      case 26:
        o = new ComparisonExpressionTO();
        break;
      case 27:
        o = new MarketFieldEnum();
        break;
      case 28:
        o = new MarketOperandTO();
        break;
      case 29:
        o = new OperandTypeEnum();
        break;
      case 30:
        o = new ValueOperandTO();
        break;
      case 31:
        o = new AbstractAuthorizationDataTO();
        break;
      case 32:
        o = new CoreSessionKeyTO();
        break;
      case 33:
        o = new CredentialsTO();
        break;
      case 34:
        o = new LoginRequestTO();
        break;
      case 35:
        o = new LoginResultTO();
        break;
      case 36:
        o = new SSOTokenTO();
        break;
      case 37:
        o = new CandleTO();
        break;
      case 38:
        o = new ChartAggregationPeriodEnum();
        break;
      case 39:
        o = new ChartRangeEnum();
        break;
      case 40:
        o = new ChartTO();
        break;
      case 41:
        o = new OptimizedChartTO();
        break;
      case 42:
        o = new OrderCancelRequest();
        break;
      case 43:
        o = new OrderCancelResponse();
        break;
      case 44:
        o = new OrderEditorActionEnum();
        break;
      case 45:
        o = new OrderEditorContextTO();
        break;
      case 46:
        o = new OrderEditorParametersTO();
        break;
      case 47:
        o = new OrderEditorRequest();
        break;
      case 48:
        o = new OrderEditorResponse();
        break;
      case 49:
        o = new OrderEntryTypeEnum();
        break;
      case 50:
        o = new OrderEntryTypeTO();
        break;
      case 51:
        o = new OrderIssueDetailsTO();
        break;
      case 52:
        o = new OrderValidationDetailsTO();
        break;
      case 53:
        o = new RiskyOrderAdditionalParametersTO();
        break;
      case 54:
        o = new RiskyOrderWarningParamsTO();
        break;
      case 55:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO(#" + classId + ") is abstract");
      case 56:
        o = new CloseOrderTemplateTO();
        break;
      case 57:
        o = new EmptyOrderTemplateTO();
        break;
      case 58:
        o = new LimitAttachOrderTemplateTO();
        break;
      case 59:
        o = new LimitOrderTemplateTO();
        break;
      case 60:
        o = new MarketOrderTemplateTO();
        break;
      case 61:
        o = new OcoOrderTemplateTO();
        break;
      case 62:
        o = new PositionOrderTemplateTO();
        break;
      case 63:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO(#" + classId + ") is abstract");
      case 64:
        o = new ProtectedOrderTemplateTO();
        break;
      case 65:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.template.SizedOrderTemplateTO(#" + classId + ") is abstract");
      case 66:
        o = new StopAttachOrderTemplateTO();
        break;
      case 67:
        o = new StopOrderTemplateTO();
        break;
      case 68:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.validation.AttachOrderValidationParamsTO(#" + classId
                + ") is abstract");
      case 69:
        o = new CloseOrderValidationParamsTO();
        break;
      case 70:
        o = new EmptyOrderValidationParamsTO();
        break;
      case 71:
        o = new LimitAttachOrderValidationParamsTO();
        break;
      case 72:
        o = new LimitOrderValidationParamsTO();
        break;
      case 73:
        o = new MarketOrderValidationParamsTO();
        break;
      case 74:
        o = new OcoOrderValidationParamsTO();
        break;
      case 75:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO(#" + classId
                + ") is abstract");
      case 76:
        o = new PositionOrderValidationParamsTO();
        break;
      case 77:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO(#" + classId
                + ") is abstract");
      case 78:
        o = new ProtectedOrderValidationParamsTO();
        break;
      case 79:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO(#" + classId
                + ") is abstract");
      case 80:
        o = new StopAttachOrderValidationParamsTO();
        break;
      case 81:
        o = new StopOrderValidationParamsTO();
        break;
      case 82:
        o = new EventSeverityEnum();
        break;
      case 83:
        o = new EventTO();
        break;
      case 84:
        o = new EventTypeEnum();
        break;
      case 85:
        o = new EventsRequestTO();
        break;
      case 86:
        o = new EventsResponseTO();
        break;
      case 87:
        o = new AlertEventTO();
        break;
      case 88:
        o = new AlertEventTypeEnum();
        break;
      case 89:
        o = new MarginCallEventTO();
        break;
      case 90:
        o = new MarginCallEventTypeEnum();
        break;
      case 91:
        o = new OrderEventTO();
        break;
      case 92:
        o = new HeatMapParameterDataTO();
        break;
      case 93:
        o = new HeatMapParametersEnum();
        break;
      case 94:
        o = new HeatMapRequestTO();
        break;
      case 95:
        o = new HeatMapResponseTO();
        break;
      case 96:
        o = new InstrumentTO();
        break;
      case 97:
        o = new InstrumentTradingStatusEnum();
        break;
      case 98:
        o = new InstrumentTreeNodeTO();
        break;
      case 99:
        o = new InstrumentTreeRequestTO();
        break;
      case 100:
        o = new InstrumentTreeResponseTO();
        break;
      case 101:
        o = new InstrumentsRequestTO();
        break;
      case 102:
        o = new InstrumentsResponseTO();
        break;
      case 103:
        o = new FundamentalsDataRequestTO();
        break;
      case 104:
        o = new FundamentalsDataResponseTO();
        break;
      case 105:
        o = new InstrumentDataTO();
        break;
      case 106:
        o = new InstrumentDataValueTO();
        break;
      case 107:
        o = new InstrumentPropertyEnum();
        break;
      case 108:
        o = new ConfigurationRequestTO();
        break;
      case 109:
        o = new ConfigurationResponseTO();
        break;
      case 110:
        o = new MarketDepthRequestTO();
        break;
      case 111:
        o = new MarketDepthResponseTO();
        break;
      case 112:
        o = new MarketDepthResultTO();
        break;
      case 113:
        o = new MarketDepthSideDataTO();
        break;
      case 114:
        o = new MenuItemTO();
        break;
      case 115:
        o = new MessageMarkupTO();
        break;
      case 116:
        o = new MessageTO();
        break;
      case 117:
        o = new MarketTypeEnum();
        break;
      case 118:
        o = new OrderExpirationEnum();
        break;
      case 119:
        o = new OrderOperationEnum();
        break;
      case 120:
        o = new OrderResponseTO();
        break;
      case 121:
        o = new OrderStatusEnum();
        break;
      case 122:
        o = new OrderTO();
        break;
      case 123:
        o = new OrderTypeEnum();
        break;
      case 124:
        o = new OrdersRequestTO();
        break;
      case 125:
        o = new ProtectionOrderTO();
        break;
      case 126:
        o = new StopTypeEnum();
        break;
      case 127:
        o = new IfThenOcoOrderGroupTO();
        break;
      case 128:
        o = new IfThenOrderGroupTO();
        break;
      case 129:
        o = new OcoOrderGroupTO();
        break;
      case 130:
        throw new IllegalArgumentException(
            "com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupTO(#" + classId + ") is abstract");
      case 131:
        o = new OrderGroupTypeEnum();
        break;
      case 132:
        o = new OrderGroupsRequestTO();
        break;
      case 133:
        o = new OrderGroupsResponseTO();
        break;
      case 134:
        o = new SingleOrderGroupTO();
        break;
      case 135:
        o = new ParameterRuleBoundTO();
        break;
      case 136:
        o = new ParameterRuleExpressionTO();
        break;
      case 137:
        o = new ParameterRuleTO();
        break;
      case 138:
        o = new AggregatedPositionTO();
        break;
      case 139:
        o = new AggregatedPositionsRequestTO();
        break;
      case 140:
        o = new AggregatedPositionsResponseTO();
        break;
      case 141:
        o = new ClosePositionRequestTO();
        break;
      case 142:
        o = new ClosePositionResponseTO();
        break;
      case 143:
        o = new InstrumentsSearchTypeEnum();
        break;
      case 144:
        o = new PositionResponseTO();
        break;
      case 145:
        o = new PositionTO();
        break;
      case 146:
        o = new PositionsRequestTO();
        break;
      case 147:
        o = new PositionCloseByRequestTO();
        break;
      case 148:
        o = new PositionCloseByResponseTO();
        break;
      case 149:
        o = new PositionHistoryRequest();
        break;
      case 150:
        o = new PositionHistoryResponse();
        break;
      case 151:
        o = new PositionSideEnum();
        break;
      case 152:
        o = new CandlePriceEnum();
        break;
      case 153:
        o = new MiniChartRequestTO();
        break;
      case 154:
        o = new MiniChartResponseTO();
        break;
      case 155:
        o = new MiniChartTO();
        break;
      case 156:
        o = new QuoteDirection();
        break;
      case 157:
        o = new QuoteTO();
        break;
      case 158:
        o = new QuotesCacheRequestTO();
        break;
      case 159:
        o = new QuotesCacheResponseTO();
        break;
      case 160:
        o = new QuotesRequestTO();
        break;
      case 161:
        o = new QuotesResponseTO();
        break;
      case 162:
        o = new QuotesSearchRequestTO();
        break;
      case 163:
        o = new QuotesSearchResponseTO();
        break;
      case 164:
        o = new SymbolDetailsParamsTO();
        break;
      case 165:
        o = new SymbolDetailsResultTO();
        break;
      case 166:
        o = new UpdateUserSettingsRequestTO();
        break;
      case 167:
        o = new UpdateUserSettingsResponseTO();
        break;
      case 168:
        o = new UserSettingTO();
        break;
      case 169:
        o = new UserSettingWrapperTO();
        break;
      case 170:
        o = new UserSettingsEnum();
        break;
      case 171:
        o = new SignUpModeEnum();
        break;
      case 172:
        o = new SignUpTO();
        break;
      case 173:
        o = new SignUpRequestTO();
        break;
      case 174:
        o = new SignUpResponseTO();
        break;
      case 175:
        o = new StudiesRequest();
        break;
      case 176:
        o = new StudyCloudTO();
        break;
      case 177:
        o = new StudyDescriptionTO();
        break;
      case 178:
        o = new StudyParameterRangeTO();
        break;
      case 179:
        o = new StudyParameterRangeTypeEnum();
        break;
      case 180:
        o = new StudyParameterTO();
        break;
      case 181:
        o = new StudyParameterTypeEnum();
        break;
      case 182:
        o = new StudyPlotTO();
        break;
      case 183:
        o = new StudyPlotTypeEnum();
        break;
      case 184:
        o = new StudyTO();
        break;
      case 185:
        o = new ChangePasswordRequestTO();
        break;
      case 186:
        o = new ChangePasswordResponseTO();
        break;
      case 187:
        o = new RestorePasswordRequestTO();
        break;
      case 188:
        o = new RestorePasswordResponseTO();
        break;
      case 189:
        o = new StatementsRequestTO();
        break;
      case 190:
        o = new StatementsResponseTO();
        break;
      case 191:
        o = new UserInfoRequestTO();
        break;
      case 192:
        o = new UserInfoResponseTO();
        break;
      case 193:
        o = new CurrencyTO();
        break;
      case 194:
        o = new CurrencyValueTO();
        break;
      case 195:
        o = new KeyValueTO();
        break;
      case 196:
        o = new KeyValuesTO();
        break;
      case 197:
        o = new ListValuesMapTO<>();
        break;
      case 198:
        o = new PriceIncrementsTO();
        break;
      case 199:
        o = new CloseAssemblerRequest();
        break;
      case 200:
        o = new CreateAssemblerRequest();
        break;
      case 201:
        o = new Packet();
        break;
      case 202:
        o = new SessionClosedNotification();
        break;
      case 203:
        o = new SetOptionsRequest();
        break;
      case 204:
        o = new SubscriptionRequest();
        break;
      case 205:
        o = new SubscriptionResponse();
        break;
      case 206:
        o = new ActionRequest();
        break;
      case 207:
        o = new ActionResult();
        break;
      case 208:
        o = new SessionIdRequest();
        break;
      case 209:
        o = new SessionIdResponse();
        break;
      case 210:
        o = new BitSetTO();
        break;
      case 211:
        o = new DecimalMapTO<>();
        break;
      case 212:
        o = new EnumSetTO<>();
        break;
      case 213:
        o = new ErrorTO();
        break;
      case 214:
        o = new ErrorTypeEnum();
        break;
      case 215:
        o = new IntListTO();
        break;
      case 216:
        o = new ListTO<>();
        break;
      case 217:
        o = new ListWithSelectionTO<>();
        break;
      case 218:
        o = new LongListTO();
        break;
      case 219:
        o = new ReferenceTO();
        break;
      case 220:
        o = new StringListTO();
        break;
      case 221:
        o = new VoidTO();
        break;
      case 222:
        o = new CoreSSOTokenTO();
        break;
      case 223:
        o = new WatchlistCreateRequestTO();
        break;
      case 224:
        o = new WatchlistCreateResponseTO();
        break;
      case 225:
        o = new WatchlistDeleteRequestTO();
        break;
      case 226:
        o = new WatchlistDeleteResponseTO();
        break;
      case 227:
        o = new WatchlistRenameRequestTO();
        break;
      case 228:
        o = new WatchlistRenameResponseTO();
        break;
      case 229:
        o = new WatchlistTO();
        break;
      case 230:
        o = new WatchlistUpdateRequestTO();
        break;
      case 231:
        o = new WatchlistUpdateResponseTO();
        break;
      case 232:
        o = new WatchlistWithContentRequestTO();
        break;
      case 233:
        o = new WatchlistWithContentResponseTO();
        break;
      case 234:
        o = new WatchlistWithContentTO();
        break;
      case 235:
        o = new WatchlistsRequestTO();
        break;
      case 236:
        o = new WatchlistsResponseTO();
        break;
      case 237:
        o = new WatchlistsTO();
        break;
      case 238:
        o = new PlatformEnum();
        break;
      case 239:
        o = new PushNotificationSettingTO();
        break;
      case 240:
        o = new ExternalLinkRequestTO();
        break;
      case 241:
        o = new ExternalLinkResponseTO();
        break;
      case 242:
        o = new SingleQuoteRequestTO();
        break;
      case 243:
        o = new SingleQuoteResponseTO();
        break;
      case 244:
        o = new OrderHistoryRequest();
        break;
      case 245:
        o = new OrderHistoryResponse();
        break;
      case 246:
        o = new OrderHistoryStatusEnum();
        break;
      case 247:
        o = new OrderHistoryTO();
        break;
      case 248:
        o = new CloseAllPositionRequestTO();
        break;
      case 249:
        o = new CloseAllPositionResponseTO();
        break;
      case 250:
        o = new PositionEffectEnum();
        break;
      case 251:
        o = new TradeHistoryRequest();
        break;
      case 252:
        o = new TradeHistoryResponse();
        break;
      case 253:
        o = new TradeHistoryTO();
        break;
      case 254:
        o = new TradeSideEnum();
        break;
      case 255:
        o = new AggregatedOrderTO();
        break;
      case 256:
        o = new AggregatedOrdersRequestTO();
        break;
      case 257:
        o = new AggregatedOrdersResponseTO();
        break;
      case 258:
        o = new StatisticsPeriodEnum();
        break;
      case 259:
        o = new OrderPartiallyFilledEventTO();
        break;
      case 260:
        o = new InstrumentDetailsTO();
        break;
      case 261:
        o = new DayFinancingTO();
        break;
      case 262:
        o = new InstrumentDailyFinancingTO();
        break;
      case 263:
        o = new DayTradingHoursTO();
        break;
      case 264:
        o = new InstrumentTradingHoursTO();
        break;
      case 265:
        o = new AccountCashTypeEnum();
        break;
      case 266:
        o = new MultiCurrencyAccountMetricsTO();
        break;
      case 267:
        o = new MarginRateTO();
        break;
      case 268:
        o = new FinancingModeEnum();
        break;
      case 269:
        o = new TimeRangeTO();
        break;
      case 270:
        o = new PortalLinksRequestTO();
        break;
      case 271:
        o = new PortalLinksResponseTO();
        break;
      case 272:
        o = new PortalLinksTO();
        break;
      case 273:
        o = new CashAccountOrderValidationParamsTO();
        break;
      // An id outside both ranges throws IllegalArgumentException, not IOException, so callers
      // that only catch IOException will not see it.
      default:
        throw new IllegalArgumentException(Messages.format("Unknown id: ", classId));
    }
    // Guards against a case that yields a null reference, such as an enum constant field that is
    // still null. Without it, the field read below would throw a NullPointerException.
    if (o == null)
      throw new IOException(Messages.format("Can not deserialize by classId:", classId));
    // Fields are read only when the registry does not report the type as known. For known types no
    // bytes are consumed here, so the stream layout must agree with the registry on this.
    if (!this.context.lookup(o).known)
      o.readFields(this);
    // a reference points back to an object read earlier in this stream
    if (o instanceof ReferenceTO) {
      // The ReferenceTO itself is discarded and never gets an id. Only the object it points to is
      // returned.
      int referenceId = ((ReferenceTO) o).t;
      // Ids are assigned only after an object's fields have been read, so nested objects get lower
      // ids than their parent. For example, a parent holding two new children gives the children
      // ids 1 and 2 and the parent id 3. A reference to the parent from inside its own fields
      // therefore finds nothing and throws.
      o = objectsById.get(referenceId);
      if (o == null)
        throw new IOException(Messages.format("Can not deserialize by referenceId:", referenceId));
    } else {
      // An instance seen before keeps its original id and does not advance the counter. This is
      // the case for shared enum constants decoded from negative ids.
      Integer id = idsByObject.get(o);
      if (id == null) {
        // getAndIncrement hands out the current value, so with a fresh counter the first object is
        // id 1 and the counter moves on to 2.
        id = idCounter.getAndIncrement();
        idsByObject.put(o, id);
        objectsById.put(id, o);
      }
    }
    return o;
  }
}
