/*
 * Rebuilds transfer objects from a stream. Each one is read as a compact-int class id followed,
 * when needed, by its fields. readObject maps the id through one large switch to either a shared
 * constant or a fresh instance. It lets that object read its own fields through this reader unless
 * the type registry reports it as an instance. It then either swaps a ReferenceTO for the earlier
 * object it names or gives the new object the next number. The counter and the two maps persist
 * across calls as session state until reset restarts numbering at 1. The protocol version and
 * version check come from the shared registry in context.
 */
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
 * Reader side of the transfer protocol. It overrides reset, getProtocolVersion and readObject from
 * TransferInput, and takes readCompactInt from that superclass because the class declares no such
 * method itself. Three fields hold the per-session numbering that lets a stream point back at an
 * object it has already delivered. They are idCounter, idsByObject and objectsById. Within this
 * class they change only in readObject and reset. Both maps are plain HashMap and IdentityHashMap
 * instances with no locking here, so any sharing of one reader across threads has to be arranged
 * by the caller.
 */
public class ObjectReader extends TransferInput {
  /**
   * Type registry shared with this reader, not created by it. readObject uses it twice per
   * non-null object: checkVersion before choosing a type, and resolve afterwards to decide whether
   * fields are read. getProtocolVersion reads its version field. The constructor stores whatever
   * it is given without a null check. A null registry therefore surfaces as a NullPointerException
   * on the first non-null readObject call or on any getProtocolVersion call.
   */
  public final TypeRegistryBase context;
  /**
   * Next number to hand out. It starts at 1, and getAndIncrement returns the current value before
   * adding one. So the first registered object gets 1 and the counter moves to 2. Zero is never
   * issued, so a ReferenceTO carrying id 0 can never be found in objectsById and always ends in an
   * IOException. reset puts the counter back to 1.
   */
  public final AtomicInteger idCounter = new AtomicInteger(1);
  /**
   * Keyed by reference identity rather than equals. Two separately created instances with
   * identical fields therefore get two different numbers. A shared constant that arrives several
   * times, for example -220 three times in one session, is the same object each time. It keeps the
   * number from its first appearance and consumes only one id.
   */
  public final IdentityHashMap<TransferObject, Integer> idsByObject = new IdentityHashMap<>();
  /**
   * Reverse of idsByObject, used only to resolve ReferenceTO ids. In this class the two maps are
   * always written together in the registration branch of readObject and cleared together in
   * reset. Each number in this map therefore has its object as a key in idsByObject with that same
   * number.
   */
  public final HashMap<Integer, TransferObject> objectsById = new HashMap<>();

  /**
   * The stream goes to the superclass, which owns reading from it. The registry is kept as given
   * so its version and its resolve decisions apply to every object this reader produces. The three
   * session fields start empty with the counter at 1, which matches the state reset returns to.
   */
  public ObjectReader(InputStream in, TypeRegistryBase context) {
    super(in);
    this.context = context;
  }

  /**
   * Starts a fresh numbering session. Both maps are emptied and the counter returns to 1. After
   * this, references to objects read before the reset can no longer be found. Worse, a reference
   * number can match a newly read object instead. For example, if objects 1 to 3 were read, then
   * reset, then one new object read, a ReferenceTO with id 1 yields that new object and id 3 fails
   * with an IOException.
   */
  @Override
  public void reset() {
    idsByObject.clear();
    objectsById.clear();
    idCounter.set(1);
  }

  /**
   * Reads context.version on every call instead of keeping a copy in this reader. The value
   * reported is whatever the shared registry holds at that moment.
   */
  @Override
  public int getProtocolVersion() {
    return context.version;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends TransferObject> T readObject() throws IOException {
    // Every object starts with its class id. Zero stands for null, negative values for shared
    // constants, and positive values for types to be instantiated.
    int classId = readCompactInt();
    // The null check comes before the version check and before any map is touched. A null entry in
    // the stream costs no registry call and no id, and moves the counter by nothing.
    if (classId == 0)
      return null;
    // Runs once for every non-null object, before any constant or instance is chosen. If it
    // throws, nothing has been created or registered, and the stream has already moved past the
    // class id.
    context.checkVersion();
    // Holds the chosen object through the switch and the field read. It is replaced in place when
    // that object is a ReferenceTO.
    TransferObject o;
    // negative ids stand for shared enum constants, positive ids for new instances to be filled from the stream
    switch (classId) {
      // Negative cases hand back the static constant itself, not a new object. For example, -334
      // returns FinancingModeEnum.interestRates, so callers can compare it with == against that
      // constant. Repeated appearances also resolve to one id in idsByObject. Constants of one
      // type sit in a contiguous block, but the order inside a block follows no visible rule, so
      // look cases up by the constant's name rather than by position.
      case -334:
        o = FinancingModeEnum.interestRates;
        break;
      case -333:
        o = FinancingModeEnum.swapPoints;
        break;
      // AccountCashTypeEnum uses -332 to -330. FinancingModeEnum above uses -334 and -333. These
      // are the lowest ids in the switch, and anything below -334 falls to the default branch.
      case -332:
        o = AccountCashTypeEnum.UNKNOWN;
        break;
      case -331:
        o = AccountCashTypeEnum.MARGIN;
        break;
      case -330:
        o = AccountCashTypeEnum.CASH;
        break;
      // StatisticsPeriodEnum takes the six ids from -329 to -324, one per constant returned below.
      case -329:
        o = StatisticsPeriodEnum.YEAR;
        break;
      case -328:
        o = StatisticsPeriodEnum.WEEK;
        break;
      case -327:
        o = StatisticsPeriodEnum.MONTH6;
        break;
      case -326:
        o = StatisticsPeriodEnum.MONTH3;
        break;
      case -325:
        o = StatisticsPeriodEnum.MONTH;
        break;
      case -324:
        o = StatisticsPeriodEnum.DAY;
        break;
      // TradeSideEnum takes seven ids, -323 to -317. BUY and SELL here are different objects from
      // OrderOperationEnum.BUY and SELL at -206 and -207 and from PositionSideEnum.BUY and SELL at
      // -238 and -239. The id decides the type, never the constant's name.
      case -323:
        o = TradeSideEnum.UNDEFINED;
        break;
      case -322:
        o = TradeSideEnum.BUY_TO_OPEN;
        break;
      case -321:
        o = TradeSideEnum.SELL_SHORT;
        break;
      case -320:
        o = TradeSideEnum.SELL;
        break;
      case -319:
        o = TradeSideEnum.BUY_TO_COVER;
        break;
      case -318:
        o = TradeSideEnum.SELL_TO_CLOSE;
        break;
      case -317:
        o = TradeSideEnum.BUY;
        break;
      // PositionEffectEnum occupies -316 to -314. Its UNDEFINED at -316 is distinct from the
      // UNDEFINED constants of the many other types below.
      case -316:
        o = PositionEffectEnum.UNDEFINED;
        break;
      case -315:
        o = PositionEffectEnum.OPEN;
        break;
      case -314:
        o = PositionEffectEnum.CLOSE;
        break;
      // OrderHistoryStatusEnum fills the 36 ids from -313 to -278, the largest single block in the
      // switch. The order of its constants here is neither alphabetical nor grouped by meaning.
      case -313:
        o = OrderHistoryStatusEnum.DIRECT_EXCHANGE_ORDER_FILLED;
        break;
      case -312:
        o = OrderHistoryStatusEnum.STOP_LOSS_ATTACHED;
        break;
      case -311:
        o = OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED;
        break;
      case -310:
        o = OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY;
        break;
      case -309:
        o = OrderHistoryStatusEnum.STOP_LOSS_REMOVED;
        break;
      case -308:
        o = OrderHistoryStatusEnum.STOP_LOSS_REJECTED;
        break;
      case -307:
        o = OrderHistoryStatusEnum.POSITION_CLOSED_BY_STOP_LOSS;
        break;
      case -306:
        o = OrderHistoryStatusEnum.POSITION_CLOSED_VIA_CLOSE_BY;
        break;
      case -305:
        o = OrderHistoryStatusEnum.STOP_LOSS_MODIFIED;
        break;
      case -304:
        o = OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED;
        break;
      case -303:
        o = OrderHistoryStatusEnum.POSITION_OPENED;
        break;
      case -302:
        o = OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED;
        break;
      case -301:
        o = OrderHistoryStatusEnum.STOP_LOSS_PENDING;
        break;
      case -300:
        o = OrderHistoryStatusEnum.POSITION_CLOSED_BY_TAKE_PROFIT;
        break;
      case -299:
        o = OrderHistoryStatusEnum.POSITION_CLOSING_PENDING;
        break;
      case -298:
        o = OrderHistoryStatusEnum.UNDEFINED;
        break;
      case -297:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_ATTACHED;
        break;
      case -296:
        o = OrderHistoryStatusEnum.STOP_LOSS_TRIGGERED;
        break;
      case -295:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED;
        break;
      case -294:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_PENDING;
        break;
      case -293:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED;
        break;
      case -292:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED;
        break;
      case -291:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_REMOVED;
        break;
      case -290:
        o = OrderHistoryStatusEnum.TAKE_PROFIT_MODIFIED;
        break;
      case -289:
        o = OrderHistoryStatusEnum.ORDER_EXPIRED;
        break;
      case -288:
        o = OrderHistoryStatusEnum.ORDER_CANCELLED;
        break;
      case -287:
        o = OrderHistoryStatusEnum.ORDER_PENDING;
        break;
      case -286:
        o = OrderHistoryStatusEnum.ORDER_CANCELLATION_REJECTED;
        break;
      case -285:
        o = OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED;
        break;
      case -284:
        o = OrderHistoryStatusEnum.POSITION_CLOSED;
        break;
      case -283:
        o = OrderHistoryStatusEnum.ORDER_MODIFIED;
        break;
      case -282:
        o = OrderHistoryStatusEnum.ORDER_PARTIALLY_FILLED;
        break;
      case -281:
        o = OrderHistoryStatusEnum.ORDER_REJECTED;
        break;
      case -280:
        o = OrderHistoryStatusEnum.ORDER_PLACED;
        break;
      case -279:
        o = OrderHistoryStatusEnum.ORDER_TRIGGERED;
        break;
      case -278:
        o = OrderHistoryStatusEnum.ORDER_WORKING;
        break;
      // Three ChartRangeEnum constants sit here at -277 to -275, far from the other ChartRangeEnum
      // ids at -127 to -102. A search for one range must cover both blocks, which hold 29
      // constants together.
      case -277:
        o = ChartRangeEnum.DAY1;
        break;
      case -276:
        o = ChartRangeEnum.YEAR170;
        break;
      case -275:
        o = ChartRangeEnum.DAY90;
        break;
      // PlatformEnum constants use -274 to -272. A positive id of 238 instead builds a new
      // PlatformEnum whose fields come from the stream, and that instance is never identical to
      // these three.
      case -274:
        o = PlatformEnum.ANDROID;
        break;
      case -273:
        o = PlatformEnum.IOS;
        break;
      case -272:
        o = PlatformEnum.UNDEFINED;
        break;
      // The one negative id that names a VoidTO constant and not an enum value. Id 221 creates a
      // separate VoidTO instance, so code comparing against VoidTO.VALUE by identity matches only
      // objects sent as -271.
      case -271:
        o = VoidTO.VALUE;
        break;
      // ErrorTypeEnum holds -270 to -267. These ids yield the same constants every time, and each
      // registers under a single number however often it appears.
      case -270:
        o = ErrorTypeEnum.WARNING;
        break;
      case -269:
        o = ErrorTypeEnum.UNDEFINED;
        break;
      case -268:
        o = ErrorTypeEnum.INFO;
        break;
      case -267:
        o = ErrorTypeEnum.ERROR;
        break;
      // The study-related constants run from -266 to -254. StudyPlotTypeEnum takes -266 to -262,
      // StudyParameterTypeEnum -261 to -257 and StudyParameterRangeTypeEnum -256 to -254.
      case -266:
        o = StudyPlotTypeEnum.UNDEFINED;
        break;
      case -265:
        o = StudyPlotTypeEnum.POINTS;
        break;
      case -264:
        o = StudyPlotTypeEnum.LINE;
        break;
      case -263:
        o = StudyPlotTypeEnum.HYSTOGRAM;
        break;
      case -262:
        o = StudyPlotTypeEnum.BASELINE;
        break;
      case -261:
        o = StudyParameterTypeEnum.UNDEFINED;
        break;
      case -260:
        o = StudyParameterTypeEnum.STRING;
        break;
      case -259:
        o = StudyParameterTypeEnum.PRICE_FIELD;
        break;
      case -258:
        o = StudyParameterTypeEnum.INTEGER;
        break;
      case -257:
        o = StudyParameterTypeEnum.DOUBLE;
        break;
      case -256:
        o = StudyParameterRangeTypeEnum.RANGE_STEP;
        break;
      case -255:
        o = StudyParameterRangeTypeEnum.RANGE;
        break;
      case -254:
        o = StudyParameterRangeTypeEnum.ENUM;
        break;
      // SignUpModeEnum uses -253 to -251 and UserSettingsEnum uses -250 and -249. UserSettingsEnum
      // has only two negative cases, UNDEFINED and PUSH_TOKEN.
      case -253:
        o = SignUpModeEnum.FULL;
        break;
      case -252:
        o = SignUpModeEnum.SHORT;
        break;
      case -251:
        o = SignUpModeEnum.UNKNOWN;
        break;
      case -250:
        o = UserSettingsEnum.UNDEFINED;
        break;
      case -249:
        o = UserSettingsEnum.PUSH_TOKEN;
        break;
      // QuoteDirection has three constants at -248 to -246. CandlePriceEnum follows with five at
      // -245 to -241.
      case -248:
        o = QuoteDirection.NONE;
        break;
      case -247:
        o = QuoteDirection.DOWN;
        break;
      case -246:
        o = QuoteDirection.UP;
        break;
      case -245:
        o = CandlePriceEnum.SETTLEMENT;
        break;
      case -244:
        o = CandlePriceEnum.MARK;
        break;
      case -243:
        o = CandlePriceEnum.ASK;
        break;
      case -242:
        o = CandlePriceEnum.BID;
        break;
      case -241:
        o = CandlePriceEnum.LAST;
        break;
      // PositionSideEnum at -240 to -237 includes ALL alongside BUY and SELL.
      // InstrumentsSearchTypeEnum follows at -236 to -234.
      case -240:
        o = PositionSideEnum.UNDEFINED;
        break;
      case -239:
        o = PositionSideEnum.SELL;
        break;
      case -238:
        o = PositionSideEnum.BUY;
        break;
      case -237:
        o = PositionSideEnum.ALL;
        break;
      case -236:
        o = InstrumentsSearchTypeEnum.NAME_DESCRIPTION;
        break;
      case -235:
        o = InstrumentsSearchTypeEnum.DESCRIPTION;
        break;
      case -234:
        o = InstrumentsSearchTypeEnum.NAME;
        break;
      // OrderGroupTypeEnum covers -233 to -229. The matching group classes are read through
      // positive ids 127 to 134, where id 130 throws for the abstract group type.
      case -233:
        o = OrderGroupTypeEnum.IF_THEN;
        break;
      case -232:
        o = OrderGroupTypeEnum.IF_THEN_OCO;
        break;
      case -231:
        o = OrderGroupTypeEnum.SINGLE;
        break;
      case -230:
        o = OrderGroupTypeEnum.UNKNOWN;
        break;
      case -229:
        o = OrderGroupTypeEnum.OCO;
        break;
      // StopTypeEnum.ASK and BID share names with CandlePriceEnum.ASK and BID at -243 and -242,
      // but they are different constants of different types. Swapping the ids would hand callers
      // the wrong enum class.
      case -228:
        o = StopTypeEnum.ASK;
        break;
      case -227:
        o = StopTypeEnum.BID;
        break;
      case -226:
        o = StopTypeEnum.DEFAULT;
        break;
      // OrderTypeEnum takes eight ids from -225 to -218, including CANCEL at -218 alongside the
      // priced order types.
      case -225:
        o = OrderTypeEnum.UNDEFINED;
        break;
      case -224:
        o = OrderTypeEnum.TRAIL_STOP_LIMIT;
        break;
      case -223:
        o = OrderTypeEnum.TRAIL_STOP;
        break;
      case -222:
        o = OrderTypeEnum.STOP_LIMIT;
        break;
      case -221:
        o = OrderTypeEnum.STOP;
        break;
      case -220:
        o = OrderTypeEnum.MARKET;
        break;
      case -219:
        o = OrderTypeEnum.LIMIT;
        break;
      case -218:
        o = OrderTypeEnum.CANCEL;
        break;
      // OrderStatusEnum fills -217 to -208 with ten constants. WORKING at -217 is a different
      // object from OrderHistoryStatusEnum.ORDER_WORKING at -278.
      case -217:
        o = OrderStatusEnum.WORKING;
        break;
      case -216:
        o = OrderStatusEnum.UNDEFINED;
        break;
      case -215:
        o = OrderStatusEnum.SENDING;
        break;
      case -214:
        o = OrderStatusEnum.REJECTED;
        break;
      case -213:
        o = OrderStatusEnum.PENDING;
        break;
      case -212:
        o = OrderStatusEnum.FILLED;
        break;
      case -211:
        o = OrderStatusEnum.EXPIRED;
        break;
      case -210:
        o = OrderStatusEnum.EXECUTING;
        break;
      case -209:
        o = OrderStatusEnum.CANCELING;
        break;
      case -208:
        o = OrderStatusEnum.CANCELED;
        break;
      // OrderOperationEnum has only two constants, BUY at -206 and SELL at -207.
      // OrderExpirationEnum follows with ten ids from -205 to -196.
      case -207:
        o = OrderOperationEnum.SELL;
        break;
      case -206:
        o = OrderOperationEnum.BUY;
        break;
      case -205:
        o = OrderExpirationEnum.UNDEFINED;
        break;
      case -204:
        o = OrderExpirationEnum.SESSION;
        break;
      case -203:
        o = OrderExpirationEnum.KEEP_REMAINDER;
        break;
      case -202:
        o = OrderExpirationEnum.IOC;
        break;
      case -201:
        o = OrderExpirationEnum.GTD;
        break;
      case -200:
        o = OrderExpirationEnum.GTC;
        break;
      case -199:
        o = OrderExpirationEnum.FOK;
        break;
      case -198:
        o = OrderExpirationEnum.FAK;
        break;
      case -197:
        o = OrderExpirationEnum.DAY;
        break;
      case -196:
        o = OrderExpirationEnum.CONDITIONAL;
        break;
      // MarketTypeEnum holds -195 and -194. InstrumentPropertyEnum then spans -193 to -181 with
      // thirteen constants.
      case -195:
        o = MarketTypeEnum.DEFAULT;
        break;
      case -194:
        o = MarketTypeEnum.AT_BEST;
        break;
      case -193:
        o = InstrumentPropertyEnum.WEIGHT;
        break;
      case -192:
        o = InstrumentPropertyEnum.UNDEFINED;
        break;
      case -191:
        o = InstrumentPropertyEnum.TOTAL_EQUITY;
        break;
      case -190:
        o = InstrumentPropertyEnum.STOCK_CAPITAL;
        break;
      case -189:
        o = InstrumentPropertyEnum.PE_RATIO;
        break;
      case -188:
        o = InstrumentPropertyEnum.NET_INCOME;
        break;
      case -187:
        o = InstrumentPropertyEnum.MARKET_VALUE_DIVIDED_BY_BOOK_VALUE;
        break;
      case -186:
        o = InstrumentPropertyEnum.MARKET_VALUE;
        break;
      case -185:
        o = InstrumentPropertyEnum.FREE_FLOAT;
        break;
      case -184:
        o = InstrumentPropertyEnum.DISTANCE_FROM_LOCAL_MINIMUM;
        break;
      case -183:
        o = InstrumentPropertyEnum.DISTANCE_FROM_LOCAL_MAXIMUM;
        break;
      case -182:
        o = InstrumentPropertyEnum.BETA;
        break;
      case -181:
        o = InstrumentPropertyEnum.ABSOLUTE_DEVIATION;
        break;
      // InstrumentTradingStatusEnum uses -180 to -177. The positive id 97 instead creates a fresh
      // InstrumentTradingStatusEnum filled from the stream.
      case -180:
        o = InstrumentTradingStatusEnum.CLOSED;
        break;
      case -179:
        o = InstrumentTradingStatusEnum.CLOSE_ONLY;
        break;
      case -178:
        o = InstrumentTradingStatusEnum.UNDEFINED;
        break;
      case -177:
        o = InstrumentTradingStatusEnum.OPENED;
        break;
      // HeatMapParametersEnum constants, -176 to -165, are lower-case, unlike most types here.
      // They must be referenced exactly as spelled.
      case -176:
        o = HeatMapParametersEnum.volume;
        break;
      case -175:
        o = HeatMapParametersEnum.spread;
        break;
      case -174:
        o = HeatMapParametersEnum.percentSpread;
        break;
      case -173:
        o = HeatMapParametersEnum.open;
        break;
      case -172:
        o = HeatMapParametersEnum.lastTradeSize;
        break;
      case -171:
        o = HeatMapParametersEnum.last;
        break;
      case -170:
        o = HeatMapParametersEnum.close;
        break;
      case -169:
        o = HeatMapParametersEnum.change;
        break;
      case -168:
        o = HeatMapParametersEnum.bidSize;
        break;
      case -167:
        o = HeatMapParametersEnum.bid;
        break;
      case -166:
        o = HeatMapParametersEnum.askSize;
        break;
      case -165:
        o = HeatMapParametersEnum.ask;
        break;
      // MarginCallEventTypeEnum takes -164 to -159 and AlertEventTypeEnum -158 to -156. Both also
      // use lower-case constant names.
      case -164:
        o = MarginCallEventTypeEnum.undefined;
        break;
      case -163:
        o = MarginCallEventTypeEnum.riskLevel2;
        break;
      case -162:
        o = MarginCallEventTypeEnum.riskLevel1;
        break;
      case -161:
        o = MarginCallEventTypeEnum.marginCall;
        break;
      case -160:
        o = MarginCallEventTypeEnum.liquidationInProgress;
        break;
      case -159:
        o = MarginCallEventTypeEnum.liquidationComplete;
        break;
      case -158:
        o = AlertEventTypeEnum.undefined;
        break;
      case -157:
        o = AlertEventTypeEnum.alertTriggered;
        break;
      case -156:
        o = AlertEventTypeEnum.alertRejected;
        break;
      // EventTypeEnum spans -155 to -146 with ten constants. EventSeverityEnum follows at -145 to
      // -142.
      case -155:
        o = EventTypeEnum.REJECTED_ORDER_EVENT;
        break;
      case -154:
        o = EventTypeEnum.REJECTED_CLOSE_BY_ORDER_EVENT;
        break;
      case -153:
        o = EventTypeEnum.PLACED_ORDER_EVENT;
        break;
      case -152:
        o = EventTypeEnum.PLACED_CLOSE_BY_ORDER_EVENT;
        break;
      case -151:
        o = EventTypeEnum.MARGIN_CALL_EVENT;
        break;
      case -150:
        o = EventTypeEnum.FILLED_ORDER_EVENT;
        break;
      case -149:
        o = EventTypeEnum.FILLED_CLOSE_BY_ORDER_EVENT;
        break;
      case -148:
        o = EventTypeEnum.CANCELLED_ORDER_EVENT;
        break;
      case -147:
        o = EventTypeEnum.CANCELLED_CLOSE_BY_ORDER_EVENT;
        break;
      case -146:
        o = EventTypeEnum.ALERT_EVENT;
        break;
      case -145:
        o = EventSeverityEnum.NORMAL;
        break;
      case -144:
        o = EventSeverityEnum.MINOR;
        break;
      case -143:
        o = EventSeverityEnum.MAJOR;
        break;
      case -142:
        o = EventSeverityEnum.CRITICAL;
        break;
      // OrderEntryTypeEnum spans -141 to -132. OrderEditorActionEnum follows at -131 to -128.
      case -141:
        o = OrderEntryTypeEnum.UNDEFINED;
        break;
      case -140:
        o = OrderEntryTypeEnum.TRAIL_STOP;
        break;
      case -139:
        o = OrderEntryTypeEnum.TAKE_PROFIT;
        break;
      case -138:
        o = OrderEntryTypeEnum.STOP_LOSS;
        break;
      case -137:
        o = OrderEntryTypeEnum.STOP;
        break;
      case -136:
        o = OrderEntryTypeEnum.POSITION_CLOSE;
        break;
      case -135:
        o = OrderEntryTypeEnum.POSITION;
        break;
      case -134:
        o = OrderEntryTypeEnum.OCO;
        break;
      case -133:
        o = OrderEntryTypeEnum.MARKET;
        break;
      case -132:
        o = OrderEntryTypeEnum.LIMIT;
        break;
      case -131:
        o = OrderEditorActionEnum.VALIDATE;
        break;
      case -130:
        o = OrderEditorActionEnum.UNDEFINED;
        break;
      case -129:
        o = OrderEditorActionEnum.ISSUE;
        break;
      // Main ChartRangeEnum block, 26 ids from -127 to -102. Together with -277 to -275 it forms
      // every ChartRangeEnum constant this reader can return.
      case -128:
        o = OrderEditorActionEnum.CHANGE_VALIDATION_PARAMS;
        break;
      case -127:
        o = ChartRangeEnum.YEAR6;
        break;
      case -126:
        o = ChartRangeEnum.AUTO;
        break;
      case -125:
        o = ChartRangeEnum.MIN60;
        break;
      case -124:
        o = ChartRangeEnum.MIN5;
        break;
      case -123:
        o = ChartRangeEnum.DAY10;
        break;
      case -122:
        o = ChartRangeEnum.MIN30;
        break;
      case -121:
        o = ChartRangeEnum.YEAR30;
        break;
      case -120:
        o = ChartRangeEnum.DAY15;
        break;
      case -119:
        o = ChartRangeEnum.YEAR8;
        break;
      case -118:
        o = ChartRangeEnum.YEAR2;
        break;
      case -117:
        o = ChartRangeEnum.DAY55;
        break;
      case -116:
        o = ChartRangeEnum.YEAR5;
        break;
      case -115:
        o = ChartRangeEnum.YEAR40;
        break;
      case -114:
        o = ChartRangeEnum.YEAR4;
        break;
      case -113:
        o = ChartRangeEnum.DAY30;
        break;
      case -112:
        o = ChartRangeEnum.DAY3;
        break;
      case -111:
        o = ChartRangeEnum.DAY5;
        break;
      case -110:
        o = ChartRangeEnum.YEAR1;
        break;
      case -109:
        o = ChartRangeEnum.MONTH6;
        break;
      case -108:
        o = ChartRangeEnum.TODAY;
        break;
      case -107:
        o = ChartRangeEnum.MONTH3;
        break;
      case -106:
        o = ChartRangeEnum.YTD;
        break;
      case -105:
        o = ChartRangeEnum.MONTH1;
        break;
      case -104:
        o = ChartRangeEnum.WEEK1;
        break;
      case -103:
        o = ChartRangeEnum.DAY80;
        break;
      case -102:
        o = ChartRangeEnum.DAY160;
        break;
      // ChartAggregationPeriodEnum fills the fifteen ids from -101 to -87. Its MIN5 and MIN30 are
      // different objects from ChartRangeEnum.MIN5 and MIN30 at -124 and -122.
      case -101:
        o = ChartAggregationPeriodEnum.HOUR1;
        break;
      case -100:
        o = ChartAggregationPeriodEnum.AUTO;
        break;
      case -99:
        o = ChartAggregationPeriodEnum.DAY;
        break;
      case -98:
        o = ChartAggregationPeriodEnum.HOUR6;
        break;
      case -97:
        o = ChartAggregationPeriodEnum.MIN10;
        break;
      case -96:
        o = ChartAggregationPeriodEnum.MIN1;
        break;
      case -95:
        o = ChartAggregationPeriodEnum.HOUR8;
        break;
      case -94:
        o = ChartAggregationPeriodEnum.HOUR4;
        break;
      case -93:
        o = ChartAggregationPeriodEnum.WEEK;
        break;
      case -92:
        o = ChartAggregationPeriodEnum.MONTH;
        break;
      case -91:
        o = ChartAggregationPeriodEnum.MIN5;
        break;
      case -90:
        o = ChartAggregationPeriodEnum.MIN30;
        break;
      case -89:
        o = ChartAggregationPeriodEnum.MIN15;
        break;
      case -88:
        o = ChartAggregationPeriodEnum.YEAR;
        break;
      case -87:
        o = ChartAggregationPeriodEnum.HOUR2;
        break;
      // OperandTypeEnum uses -86 to -79. MarketFieldEnum follows with forty ids from -78 to -39,
      // the second largest block.
      case -86:
        o = OperandTypeEnum.VALUE_PERCENT;
        break;
      case -85:
        o = OperandTypeEnum.VALUE;
        break;
      case -84:
        o = OperandTypeEnum.UNDERLYING;
        break;
      case -83:
        o = OperandTypeEnum.TRADE;
        break;
      case -82:
        o = OperandTypeEnum.SUMMARY;
        break;
      case -81:
        o = OperandTypeEnum.QUOTE;
        break;
      case -80:
        o = OperandTypeEnum.PROFILE;
        break;
      case -79:
        o = OperandTypeEnum.GREEKS;
        break;
      case -78:
        o = MarketFieldEnum.UNDERLYING_VOLATILITY;
        break;
      case -77:
        o = MarketFieldEnum.UNDERLYING_PUT_CALL_RATIO;
        break;
      case -76:
        o = MarketFieldEnum.UNDERLYING_FRONT_VOLATILITY;
        break;
      case -75:
        o = MarketFieldEnum.UNDERLYING_BACK_VOLATILITY;
        break;
      case -74:
        o = MarketFieldEnum.TRADE_PRICE;
        break;
      case -73:
        o = MarketFieldEnum.TRADE_DAY_VOLUME;
        break;
      case -72:
        o = MarketFieldEnum.SUMMARY_PREV_DAY_CLOSE_PRICE;
        break;
      case -71:
        o = MarketFieldEnum.SUMMARY_OPEN_INTEREST;
        break;
      case -70:
        o = MarketFieldEnum.SUMMARY_DAY_OPEN_PRICE;
        break;
      case -69:
        o = MarketFieldEnum.SUMMARY_DAY_LOW_PRICE;
        break;
      case -68:
        o = MarketFieldEnum.SUMMARY_DAY_HIGH_PRICE;
        break;
      case -67:
        o = MarketFieldEnum.SUMMARY_DAY_CLOSE_PRICE;
        break;
      case -66:
        o = MarketFieldEnum.QUOTE_BID_SIZE;
        break;
      case -65:
        o = MarketFieldEnum.QUOTE_BID_PRICE;
        break;
      case -64:
        o = MarketFieldEnum.QUOTE_ASK_SIZE;
        break;
      case -63:
        o = MarketFieldEnum.QUOTE_ASK_PRICE;
        break;
      case -62:
        o = MarketFieldEnum.PROFILE_DESCRIPTION;
        break;
      case -61:
        o = MarketFieldEnum.GREEKS_VOLATILITY;
        break;
      case -60:
        o = MarketFieldEnum.GREEKS_VEGA;
        break;
      case -59:
        o = MarketFieldEnum.GREEKS_THETA;
        break;
      case -58:
        o = MarketFieldEnum.GREEKS_RHO;
        break;
      case -57:
        o = MarketFieldEnum.GREEKS_GAMMA;
        break;
      case -56:
        o = MarketFieldEnum.GREEKS_DELTA;
        break;
      case -55:
        o = MarketFieldEnum.CALC_SPREAD_PERCENT;
        break;
      case -54:
        o = MarketFieldEnum.CALC_SPREAD;
        break;
      case -53:
        o = MarketFieldEnum.CALC_MID_CHANGE_PERCENT;
        break;
      case -52:
        o = MarketFieldEnum.CALC_MID_CHANGE;
        break;
      case -51:
        o = MarketFieldEnum.CALC_MID;
        break;
      case -50:
        o = MarketFieldEnum.CALC_MARK_CHANGE_PERCENT;
        break;
      case -49:
        o = MarketFieldEnum.CALC_MARK_CHANGE;
        break;
      case -48:
        o = MarketFieldEnum.CALC_MARK;
        break;
      case -47:
        o = MarketFieldEnum.CALC_LOT_SIZE;
        break;
      case -46:
        o = MarketFieldEnum.CALC_LAST_CHANGE_PERCENT;
        break;
      case -45:
        o = MarketFieldEnum.CALC_LAST_CHANGE;
        break;
      case -44:
        o = MarketFieldEnum.CALC_GAP_PERCENT;
        break;
      case -43:
        o = MarketFieldEnum.CALC_GAP;
        break;
      case -42:
        o = MarketFieldEnum.CALC_DAY_RANGE;
        break;
      case -41:
        o = MarketFieldEnum.CALC_CHANGE_SINCE_OPEN;
        break;
      case -40:
        o = MarketFieldEnum.CALC_CHANGE_PERCENT;
        break;
      case -39:
        o = MarketFieldEnum.CALC_CHANGE;
        break;
      // The expression operators come next. ComparatorOperatorEnum takes -38 to -33,
      // BooleanOperatorEnum -32 and -31, and ArithmeticOperatorEnum -30 to -27.
      case -38:
        o = ComparatorOperatorEnum.NOT_EQ;
        break;
      case -37:
        o = ComparatorOperatorEnum.MORE_EQ;
        break;
      case -36:
        o = ComparatorOperatorEnum.MORE;
        break;
      case -35:
        o = ComparatorOperatorEnum.LESS_EQ;
        break;
      case -34:
        o = ComparatorOperatorEnum.LESS;
        break;
      case -33:
        o = ComparatorOperatorEnum.EQ;
        break;
      case -32:
        o = BooleanOperatorEnum.OR;
        break;
      case -31:
        o = BooleanOperatorEnum.AND;
        break;
      case -30:
        o = ArithmeticOperatorEnum.PLUS;
        break;
      case -29:
        o = ArithmeticOperatorEnum.MULTIPLY;
        break;
      case -28:
        o = ArithmeticOperatorEnum.MINUS;
        break;
      case -27:
        o = ArithmeticOperatorEnum.DIVIDE;
        break;
      // The alert constants run from -26 to -10. AlertActionEnum takes -26 to -23, AlertTypeEnum
      // -22 to -20, AlertStatusEnum -19 to -14 and AlertNotificationTypeEnum -13 to -10.
      case -26:
        o = AlertActionEnum.UNDEFINED;
        break;
      case -25:
        o = AlertActionEnum.MODIFY;
        break;
      case -24:
        o = AlertActionEnum.CREATE;
        break;
      case -23:
        o = AlertActionEnum.CANCEL;
        break;
      case -22:
        o = AlertTypeEnum.UNDEFINED;
        break;
      case -21:
        o = AlertTypeEnum.PORTFOLIO;
        break;
      case -20:
        o = AlertTypeEnum.MARKET;
        break;
      case -19:
        o = AlertStatusEnum.UNDEFINED;
        break;
      case -18:
        o = AlertStatusEnum.TRIGGERED;
        break;
      case -17:
        o = AlertStatusEnum.EXPIRED;
        break;
      case -16:
        o = AlertStatusEnum.ERROR;
        break;
      case -15:
        o = AlertStatusEnum.CANCELLED;
        break;
      case -14:
        o = AlertStatusEnum.ACTIVE;
        break;
      case -13:
        o = AlertNotificationTypeEnum.PUSH;
        break;
      case -12:
        o = AlertNotificationTypeEnum.PLATFORM;
        break;
      case -11:
        o = AlertNotificationTypeEnum.EMAIL;
        break;
      case -10:
        o = AlertNotificationTypeEnum.SMS;
        break;
      // The last negative block is StakeTypeEnum at -9 to -7, PlatformTypeEnum at -6 to -4 and
      // AccountMetricTypeEnum at -3 to -1. There is no case between -1 and 1, since 0 was handled
      // before the switch.
      case -9:
        o = StakeTypeEnum.UNKNOWN;
        break;
      case -8:
        o = StakeTypeEnum.SPREAD_BET;
        break;
      case -7:
        o = StakeTypeEnum.DEFAULT;
        break;
      case -6:
        o = PlatformTypeEnum.UNKNOWN;
        break;
      case -5:
        o = PlatformTypeEnum.LIVE;
        break;
      case -4:
        o = PlatformTypeEnum.DEMO;
        break;
      case -3:
        o = AccountMetricTypeEnum.VALUE;
        break;
      case -2:
        o = AccountMetricTypeEnum.COLORED;
        break;
      case -1:
        o = AccountMetricTypeEnum.SIGN_LESS_COLORED;
        break;
      // Positive cases create a new object on every read, so two occurrences of id 1 produce two
      // distinct instances with two different numbers. The new object stays empty until the field
      // read after the switch, which happens only when the registry does not report it as an
      // instance.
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
      // Enum types also have positive ids. Id 5 builds a new AccountMetricTypeEnum instead of
      // returning one of the constants at -3 to -1. Such an object fails == comparisons against
      // those constants even if its fields match.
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
      // Some ids name abstract types and throw here instead of creating anything. These are 21,
      // 55, 63, 65, 68, 75, 77, 79 and 130. The throw comes after checkVersion and before any
      // registration, so the session maps stay unchanged. It is IllegalArgumentException, not
      // IOException.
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
      // Authentication and chart types take ids 31 to 41. Each case builds an instance directly,
      // so which ids throw is decided only by the cases that contain a throw, never by a type's
      // name.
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
      // The order template block runs from 55 to 67. Three of its ids throw for abstract types:
      // 55, 63 and 65. The other ten each build a concrete template.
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
      // The validation parameter block runs from 68 to 81, with abstract ids 68, 75, 77 and 79
      // throwing. CashAccountOrderValidationParamsTO belongs to the same package but sits at 273,
      // far from this block.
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
      // Event types take ids 82 to 91. OrderPartiallyFilledEventTO sits apart at 259.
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
      // Instrument and fundamentals types fill 96 to 107. Later instrument types sit separately:
      // details at 260, financing at 261 and 262, trading hours at 263, 264 and 269, and margin
      // rates at 267.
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
      // Market depth, menu and message types occupy 110 to 116. Order types follow from 117 to
      // 126.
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
      // Order group types take 127 to 134, and 130 throws for the abstract group type. A stream
      // naming a group must therefore use one of the concrete ids 127, 128, 129 or 134.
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
      // Position types take 138 to 151. Close-by requests sit at 147 and 148, while close-all
      // types sit apart at 248 and 249.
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
      // Quote types fill 152 to 165. SingleQuoteRequestTO and SingleQuoteResponseTO are at 242 and
      // 243 instead.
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
        // Settings types run from 166 to 170, sign-up from 171 to 174, studies from 175 to 184 and
        // user account requests from 185 to 192.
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
      // The generic containers here and at 211, 212, 216 and 217 are created with the diamond.
      // Their type arguments exist only at compile time. The elements they end up holding are
      // whatever their own field reading puts in them.
      case 197:
        o = new ListValuesMapTO<>();
        break;
      case 198:
        o = new PriceIncrementsTO();
        break;
      // Ids 199 to 209 are protocol-level messages from the pipestone package, such as packets,
      // subscriptions, actions and session ids. They are built and filled exactly like the
      // platform types.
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
      // Utility types take 210 to 221. This includes the ReferenceTO at 219, which is created and
      // filled like any other object. It is then exchanged after the switch for the object it
      // points to.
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
      // A fresh VoidTO, distinct from the shared VoidTO.VALUE returned for -271.
      case 221:
        o = new VoidTO();
        break;
      // Ids 222 to 273 were not placed by package. Watchlists take 223 to 237, while
      // CoreSSOTokenTO at 222 and PortalLinks types at 270 to 272 belong with authentication. 273
      // is the highest positive id with a case.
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
      // Any id without a case ends here, for example 274 or -335. Like the abstract cases, this
      // throws the unchecked IllegalArgumentException after checkVersion has already run.
      default:
        throw new IllegalArgumentException(Messages.format("Unknown id: ", classId));
    }
    // A new expression never yields null, so only a negative case can reach this. That happens
    // when the static constant it returns is still null at the time of reading. This failure is an
    // IOException, unlike the IllegalArgumentException of the default branch.
    if (o == null)
      throw new IOException(Messages.format("Can not deserialize by classId:", classId));
    // Shared constants pass through this call as well as new instances. An object's fields are
    // consumed from the stream only when the registry's answer has instance set to false.
    // Otherwise the object is used exactly as the switch produced it.
    if (!this.context.resolve(o).instance)
      o.readFields(this);
    // a reference points back to an object read earlier in this stream
    if (o instanceof ReferenceTO) {
      int referenceId = ((ReferenceTO) o).id;
      // The ReferenceTO is discarded and never registered, so it consumes no number. For example,
      // after objects 1, 2 and 3 are read, a reference with id 2 returns the second object again
      // and the counter stays at 4.
      o = objectsById.get(referenceId);
      // The number was never issued, was cleared by reset, or belongs to an object whose read has
      // not finished. Registration happens only after readFields returns. A reference that points
      // back at an object still being filled, such as a parent from inside its own fields, cannot
      // be found yet and fails here.
      if (o == null)
        throw new IOException(Messages.format("Can not deserialize by referenceId:", referenceId));
    } else {
      // An object already in the map is a shared constant seen earlier in the session, since every
      // positive case produced a new instance. It keeps its first number and the counter does not
      // move.
      Integer id = idsByObject.get(o);
      if (id == null) {
        // For example, with the counter at 4 this object gets 4 and the counter becomes 5. Nested
        // objects read during readFields finish first, so they receive their numbers before the
        // object that contains them.
        id = idCounter.getAndIncrement();
        // Both maps are written together so a later ReferenceTO can find the object by number. A
        // later identity lookup also finds the same number again.
        idsByObject.put(o, id);
        objectsById.put(id, o);
      }
    }
    // The same object that was registered or resolved is returned, never a copy. With a reference,
    // that is the earlier object itself.
    return (T) o;
  }
}
