package app.core;

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrdersResponseMapper;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.BatchIdSelector;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.OrdersBatchMapper;
import com.fenvetro.dxmarket.client.util.PriceType;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import io.reactivex.functions.BiFunction;

/**
 * Each shared instance is a two-argument combiner picked by its kind; apply switches on kind, and
 * any kind above 9 falls through to the CLIENT branch.
 */
public final class CombinerFunction implements BiFunction  {
    public static final CombinerFunction PAIR = new CombinerFunction(0);
    public static final CombinerFunction MINI_CHART_ORDER = new CombinerFunction(1);
    public static final CombinerFunction CHART_HEADER = new CombinerFunction(2);
    public static final CombinerFunction POSITION_OPTIONS = new CombinerFunction(3);
    public static final CombinerFunction NET_ORDERS = new CombinerFunction(4);
    public static final CombinerFunction ORDERS = new CombinerFunction(5);
    public static final CombinerFunction VIEW_MODE = new CombinerFunction(6);
    public static final CombinerFunction RANGES = new CombinerFunction(7);
    public static final CombinerFunction EXPAND_STATE = new CombinerFunction(8);
    public static final CombinerFunction DESCRIPTOR_KEY = new CombinerFunction(9);
    public static final CombinerFunction CLIENT = new CombinerFunction(10);
    public final int kind;

    public CombinerFunction(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object apply (Object arg1, Object arg2) {
        // Every branch casts its arguments to fixed types, so passing the wrong pair to an
        // instance fails with ClassCastException before the null checks run.
        switch (kind) {
            case 0:
                RuntimeChecks.checkNotNullParameter(arg1, "t1");
                RuntimeChecks.checkNotNullParameter(arg2, "t2");
                return new Pair(arg1, arg2);
            case 1: {
                MiniChartResponseTO miniChartResponse = (MiniChartResponseTO) arg1;
                OrderEditorResponse response = (OrderEditorResponse) arg2;
                RuntimeChecks.checkNotNullParameter(miniChartResponse, "miniChartResponse");
                RuntimeChecks.checkNotNullParameter(response, "orderEditorResponse");
                ListTO<MiniChartTO> miniCharts = miniChartResponse.miniCharts;
                RuntimeChecks.checkNotNullExpressionValue(miniCharts, "miniChartResponse.miniCharts");
                // Only the first mini chart is used; an empty list, a missing optimized chart or a
                // null deoptimize result all end in ChartTO.EMPTY.
                MiniChartTO miniChart = ListOps.firstOrNull(miniCharts);
                ChartTO chart = null;
                if (miniChart != null) {
                    OptimizedChartTO optimizedChart = miniChart.optimizedChart;
                    if (optimizedChart != null) {
                        chart = optimizedChart.deoptimize();
                    }
                }
                if (chart == null) {
                    chart = ChartTO.EMPTY;
                }
                RuntimeChecks.checkNotNullExpressionValue(chart, "miniChartResponse.miniCh\u2026timize() ?: ChartTO.EMPTY");
                // The quote is read from validationDetails without a null check on
                // validationDetails itself.
                QuoteTO quoteTO = response.validationDetails.quote;
                RuntimeChecks.checkNotNullExpressionValue(quoteTO, "orderEditorResponse.validationDetails.quote");
                return new MiniChartState(chart, quoteTO);
            }
            case 2: {
                MiniChartState miniChart = (MiniChartState) arg1;
                InstrumentInfo instrument = (InstrumentInfo) arg2;
                RuntimeChecks.checkNotNullParameter(miniChart, "miniChart");
                RuntimeChecks.checkNotNullParameter(instrument, "instrument");
                String symbol = instrument.symbol;
                String description = instrument.description;
                PriceValue askPrice = QuotePrices.priceOf(miniChart.quote, PriceType.ASK);
                PriceValue bidPrice = QuotePrices.priceOf(miniChart.quote, PriceType.BID);
                DetailsChartHeader.ChartState chartState;
                // Empty versus Loaded is decided by equality with ChartTO.EMPTY, the same fallback
                // that MINI_CHART_ORDER produces when no chart is available.
                if (RuntimeChecks.areEqual(miniChart.chart, ChartTO.EMPTY)) {
                    chartState = DetailsChartHeader.ChartState.Empty.INSTANCE;
                } else {
                    QuoteTO quote = miniChart.quote;
                    ChartTO chart = miniChart.chart;
                    chartState = new DetailsChartHeader.ChartState.Loaded(quote, chart);
                }
                return new DetailsChartHeader.HeaderData(symbol, description, askPrice, bidPrice, chartState);
            }
            case 3: {
                PositionData position = (PositionData) arg1;
                PositionSizeInput.Options options = (PositionSizeInput.Options) arg2;
                RuntimeChecks.checkNotNullParameter(position, "position");
                RuntimeChecks.checkNotNullParameter(options, "options");
                Amount amount = position.amount;
                Amount absolute;
                // Only a DecimalValue amount is made absolute, so a position of -5 gives the hint
                // 5; any other Amount type shows the formatting of Amounts.ZERO.
                if (amount instanceof DecimalValue) {
                    BigDecimal decimal = ((DecimalValue) amount).decimal;
                    absolute = AmountFormat.abs(new DecimalValue(decimal));
                } else {
                    absolute = Amounts.ZERO;
                }
                String hint = AmountFormat.formatOrDash(absolute);
                CharSequence lotSize = options.lotSize;
                int inputType = options.inputType;
                int hintColor = options.hintColor;
                RuntimeChecks.checkNotNullParameter(lotSize, "lotSize");
                // A new Options is built that keeps lot size, input type and hint color and swaps
                // in the hint; the incoming options are not changed.
                return new PositionSizeInput.Options(lotSize, inputType, hint, hintColor);
            }
            case 4: {
                List positions = (List) arg1;
                String currency = (String) arg2;
                RuntimeChecks.checkNotNullParameter(positions, "positions");
                RuntimeChecks.checkNotNullParameter(currency, "currency");
                return SequenceOps.toList(SequenceOps.map(ListOps.asSequence(positions), new NetOrdersResponseMapper(currency)));
            }
            case 5: {
                List orders = (List) arg1;
                String currency = (String) arg2;
                RuntimeChecks.checkNotNullParameter(orders, "orders");
                RuntimeChecks.checkNotNullParameter(currency, "currency");
                // The mapping step receives the whole orders list as well as each order, and the
                // result then keeps only the first item for each key from the selector.
                LazySequence items = SequenceOps.map(ListOps.asSequence(orders), new OrdersBatchMapper(orders, currency));
                BatchIdSelector selector = BatchIdSelector.INSTANCE;
                RuntimeChecks.checkNotNullParameter(selector, "selector");
                return SequenceOps.toList(new DistinctByKeySequence<>(items, selector));
            }
            case 6: {
                Boolean empty = (Boolean) arg1;
                NetPositionsModel.NetPositionsState viewModeState = (NetPositionsModel.NetPositionsState) arg2;
                RuntimeChecks.checkNotNullParameter(empty, "empty");
                RuntimeChecks.checkNotNullParameter(viewModeState, "viewModeState");
                return empty.booleanValue() ? NetPositionsModel.NetPositionsState.Empty.INSTANCE : viewModeState;
            }
            case 7: {
                StudyParameterRangeTO rangeTO = (StudyParameterRangeTO) arg1;
                Iterable ranges = (List) arg2;
                RuntimeChecks.checkNotNullParameter(rangeTO, "rangeTO");
                RuntimeChecks.checkNotNullParameter(ranges, "ranges");
                // The capacity is the size of the ranges when it is a collection, else 10.
                int capacity = IterableOps.collectionSizeOrDefault(ranges, 10);
                ArrayList destination = new ArrayList<>(capacity);
                for (String it : (Iterable<String>) ranges) {
                    // An entry is marked selected when it equals the current value of rangeTO;
                    // several equal entries would all be selected.
                    boolean selected = RuntimeChecks.areEqual(rangeTO.value.value, it);
                    RuntimeChecks.checkNotNullExpressionValue(it, "it");
                    destination.add(new RangeLabels.LabelItem(selected, it));
                }
                return destination;
            }
            case 8: {
                AccountState accountState = (AccountState) arg1;
                ExpandCollapseHolder.State expandCollapseState = (ExpandCollapseHolder.State) arg2;
                RuntimeChecks.checkNotNullParameter(accountState, "accountState");
                RuntimeChecks.checkNotNullParameter(expandCollapseState, "expandCollapseState");
                ExpandCollapseHolder.State.Collapsed collapsed = ExpandCollapseHolder.State.Collapsed.INSTANCE;
                boolean isCollapsed = RuntimeChecks.areEqual(expandCollapseState, collapsed);
                // Collapsed gives notCollapsed false and notExpanded true, Expanded gives the
                // reverse; any other state throws NoWhenBranchMatchedException.
                boolean notExpanded = true;
                boolean notCollapsed;
                if (isCollapsed) {
                    notCollapsed = false;
                } else {
                    if (!RuntimeChecks.areEqual(expandCollapseState, ExpandCollapseHolder.State.Expanded.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    notCollapsed = true;
                }
                if (!RuntimeChecks.areEqual(expandCollapseState, collapsed)) {
                    if (!RuntimeChecks.areEqual(expandCollapseState, ExpandCollapseHolder.State.Expanded.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    notExpanded = false;
                }
                return new ToolbarModel.ToolbarState(accountState, notCollapsed, notExpanded);
            }
            case 9: {
                DemoLiveEnvironmentDescriptor desc = (DemoLiveEnvironmentDescriptor) arg1;
                DemoLiveEnvironmentDescriptor.Key key = (DemoLiveEnvironmentDescriptor.Key) arg2;
                RuntimeChecks.checkNotNullParameter(desc, "desc");
                RuntimeChecks.checkNotNullParameter(key, "key");
                // This changes the descriptor passed in and returns the same object, not a copy.
                desc.keyHolder.set(key);
                return desc;
            }
            default: {
                // The Boolean is checked for null and then ignored; only the client is passed on.
                LoginController client = (LoginController) arg1;
                Boolean ignored = (Boolean) arg2;
                RuntimeChecks.checkNotNullParameter(client, "client");
                RuntimeChecks.checkNotNullParameter(ignored, "$noName_1");
                return client;
            }
        }
    }
}
