/*
 * Merges two upstream values into one for RxJava's two-argument combining operators, and the
 * integer kind picks which pairing apply performs. Each shared constant fixes one kind, so one
 * class serves every combination; kind 10 and any value outside 0 to 9 fall to the last branch.
 * Every branch casts both arguments to the types its pairing expects and null-checks them, so a
 * mismatched or null input throws instead of giving a value. Most branches build a new state
 * object or list; the descriptor branch instead stores into its first argument and returns it.
 */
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import io.reactivex.functions.BiFunction;

public final class CombinerFunction implements BiFunction  {
    /**
     * Apply reads no state but kind, so one instance per kind can be shared by any number of
     * streams.
     */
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
        switch (kind) {
            case 0:
                // Argument order is kept: the first argument becomes the pair's first component.
                Intrinsics.checkNotNullParameter(arg1, "t1");
                Intrinsics.checkNotNullParameter(arg2, "t2");
                return new Pair(arg1, arg2);
            case 1: {
                MiniChartResponseTO miniChartResponse = (MiniChartResponseTO) arg1;
                OrderEditorResponse response = (OrderEditorResponse) arg2;
                Intrinsics.checkNotNullParameter(miniChartResponse, "miniChartResponse");
                Intrinsics.checkNotNullParameter(response, "orderEditorResponse");
                ListTO<MiniChartTO> miniCharts = miniChartResponse.miniCharts;
                Intrinsics.checkNotNullExpressionValue(miniCharts, "miniChartResponse.miniCharts");
                // Only the first mini chart is used; an empty list gives null here and so leads to
                // the default chart below.
                MiniChartTO miniChart = CollectionsKt.firstOrNull(miniCharts);
                ChartTO chart = null;
                if (miniChart != null) {
                    OptimizedChartTO optimizedChart = miniChart.chart;
                    if (optimizedChart != null) {
                        // optimize() may itself return null, which also leads to the default
                        // chart.
                        chart = optimizedChart.optimize();
                    }
                }
                // ChartTO.DEFAULT also marks a missing chart: the header branch compares against
                // it to pick the empty state.
                if (chart == null) {
                    chart = ChartTO.DEFAULT;
                }
                Intrinsics.checkNotNullExpressionValue(chart, "miniChartResponse.miniCh\u2026timize() ?: ChartTO.EMPTY");
                // The quote comes from the editor response's validation details; the chart
                // response supplies only the chart.
                QuoteTO quoteTO = response.validationDetails.quote;
                Intrinsics.checkNotNullExpressionValue(quoteTO, "orderEditorResponse.validationDetails.quote");
                return new MiniChartQuote(quoteTO, chart);
            }
            case 2: {
                MiniChartQuote miniChart = (MiniChartQuote) arg1;
                OrderInfo instrument = (OrderInfo) arg2;
                Intrinsics.checkNotNullParameter(miniChart, "miniChart");
                Intrinsics.checkNotNullParameter(instrument, "instrument");
                String symbol = instrument.getSymbol();
                String description = instrument.getDescription();
                // Ask and bid are both formatted from the one quote that was stored with the
                // chart.
                FormattedPrice askPrice = TradingFormatUtils.INSTANCE.buildQuotePrice(miniChart.getQuote(), PriceType.ASK);
                FormattedPrice bidPrice = TradingFormatUtils.INSTANCE.buildQuotePrice(miniChart.getQuote(), PriceType.BID);
                DetailsChartHeader.ChartState2 chartState;
                // A chart equal to the default means no usable chart was found, so the header gets
                // the empty state instead of chart data.
                if (Intrinsics.areEqual(miniChart.getChart(), ChartTO.DEFAULT)) {
                    chartState = DetailsChartHeader.ChartState2.Empty.INSTANCE;
                } else {
                    QuoteTO quote = miniChart.getQuote();
                    ChartTO chart = miniChart.getChart();
                    chartState = new DetailsChartHeader.ChartState2.ChartData(quote, chart);
                }
                return new DetailsChartHeader.State(symbol, description, askPrice, bidPrice, chartState);
            }
            case 3: {
                PositionData position = (PositionData) arg1;
                PositionSizeViewModel.PositionSizeOptions options = (PositionSizeViewModel.PositionSizeOptions) arg2;
                Intrinsics.checkNotNullParameter(position, "position");
                Intrinsics.checkNotNullParameter(options, "options");
                Amount amount = position.getSize();
                Amount absolute;
                // Only a DecimalValue size carries a number to format; any other Amount is shown
                // as zero.
                if (amount instanceof DecimalValue) {
                    BigDecimal decimal = ((DecimalValue) amount).decimal;
                    absolute = PriceFormatter.absoluteValue(new DecimalValue(decimal));
                } else {
                    absolute = PriceFormatter.fromLong(0L);
                }
                String hint = PriceFormatter.formatOrDash(absolute);
                CharSequence lotSize = options.getLotSize();
                int inputType = options.getInputType();
                int hintColor = options.getHintColor();
                Intrinsics.checkNotNullParameter(lotSize, "lotSize");
                // A new options object is returned with lot size, input type and hint color copied
                // from the incoming one and only the hint replaced.
                return new PositionSizeViewModel.PositionSizeOptions(lotSize, inputType, hint, hintColor);
            }
            case 4: {
                List positions = (List) arg1;
                String currency = (String) arg2;
                Intrinsics.checkNotNullParameter(positions, "positions");
                Intrinsics.checkNotNullParameter(currency, "currency");
                // Each position goes lazily through a mapper bound to the currency, and the
                // results are collected into a list in input order.
                return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(positions), new NetOrdersResponseMapper(currency)));
            }
            case 5: {
                List orders = (List) arg1;
                String currency = (String) arg2;
                Intrinsics.checkNotNullParameter(orders, "orders");
                Intrinsics.checkNotNullParameter(currency, "currency");
                // The mapper also receives the whole order list, so each item can be built with
                // the other orders in view.
                Sequence items = SequencesKt.map(CollectionsKt.asSequence(orders), new OrdersBatchMapper(orders, currency));
                BatchIdSelector selector = BatchIdSelector.INSTANCE;
                Intrinsics.checkNotNullParameter(selector, "selector");
                // distinctBy keeps the first item for each key the selector yields and keeps
                // order; for example, items with keys A, B, A give two items, the first A and then
                // B.
                return SequencesKt.toList(SequencesKt.distinctBy(items, selector));
            }
            case 6: {
                Boolean empty = (Boolean) arg1;
                NetPositionsController.NetPositionsState viewModeState = (NetPositionsController.NetPositionsState) arg2;
                Intrinsics.checkNotNullParameter(empty, "empty");
                Intrinsics.checkNotNullParameter(viewModeState, "viewModeState");
                // An empty flag of true overrides any view mode that arrived; false passes the
                // view-mode state through unchanged.
                return empty.booleanValue() ? NetPositionsController.NetPositionsState.Empty.INSTANCE : viewModeState;
            }
            case 7: {
                StudyParameterRangeTO rangeTO = (StudyParameterRangeTO) arg1;
                Iterable ranges = (List) arg2;
                Intrinsics.checkNotNullParameter(rangeTO, "rangeTO");
                Intrinsics.checkNotNullParameter(ranges, "ranges");
                // Capacity is the size when ranges is a Collection, otherwise 10.
                int capacity = CollectionsKt.collectionSizeOrDefault(ranges, 10);
                ArrayList destination = new ArrayList<>(capacity);
                // Every element must be a String, or iteration throws ClassCastException.
                for (String it : (Iterable<String>) ranges) {
                    // A label is selected when it equals the range's current value; for example,
                    // ranges 1, 5, 10 with value 5 select only the second, and duplicates of the
                    // value would all be selected.
                    boolean selected = Intrinsics.areEqual(rangeTO.value.value, it);
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    destination.add(new LabelViewHolder.LabelItem(selected, it));
                }
                return destination;
            }
            case 8: {
                AccountBalance accountState = (AccountBalance) arg1;
                WatchlistEditExchange.Action expandCollapseState = (WatchlistEditExchange.Action) arg2;
                Intrinsics.checkNotNullParameter(accountState, "accountState");
                Intrinsics.checkNotNullParameter(expandCollapseState, "expandCollapseState");
                // Only EditingInstruments and AllInstruments are accepted; any other action throws
                // NoWhenBranchMatchedException in either check below.
                WatchlistEditExchange.Action.EditingInstruments collapsed = WatchlistEditExchange.Action.EditingInstruments.INSTANCE;
                boolean isCollapsed = Intrinsics.areEqual(expandCollapseState, collapsed);
                boolean notExpanded = true;
                boolean notCollapsed;
                if (isCollapsed) {
                    notCollapsed = false;
                } else {
                    if (!Intrinsics.areEqual(expandCollapseState, WatchlistEditExchange.Action.AllInstruments.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    notCollapsed = true;
                }
                if (!Intrinsics.areEqual(expandCollapseState, collapsed)) {
                    if (!Intrinsics.areEqual(expandCollapseState, WatchlistEditExchange.Action.AllInstruments.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    notExpanded = false;
                }
                // The two flags are always opposite: EditingInstruments gives false then true, and
                // AllInstruments gives true then false.
                return new WatchlistToolbarController.ToolbarState(accountState, notCollapsed, notExpanded);
            }
            case 9: {
                DemoLiveEnvironmentDescriptor desc = (DemoLiveEnvironmentDescriptor) arg1;
                DemoLiveEnvironmentDescriptor.Key key = (DemoLiveEnvironmentDescriptor.Key) arg2;
                Intrinsics.checkNotNullParameter(desc, "desc");
                Intrinsics.checkNotNullParameter(key, "key");
                // The key is stored on the descriptor itself and the same instance is returned, so
                // every holder of that descriptor sees the new key.
                desc.keyHolder.set(key);
                return desc;
            }
            // Kind 10 and any unlisted kind: the boolean is only null-checked, then dropped, and
            // the login controller is returned as it is.
            default: {
                LoginController client = (LoginController) arg1;
                Boolean ignored = (Boolean) arg2;
                Intrinsics.checkNotNullParameter(client, "client");
                Intrinsics.checkNotNullParameter(ignored, "$noName_1");
                return client;
            }
        }
    }
}
