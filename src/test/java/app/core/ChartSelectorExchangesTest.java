/*
 * Checks that each chart selector marks the item matching a fixed hourly candle chart and passes
 * the picked item back through its callback as the chart's own value.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;

public class ChartSelectorExchangesTest {

    /**
     * One emission of candle type with one-hour aggregation; both selectors read the current
     * choice from it.
     */
    private static final Observable<ChartParamsData> CANDLES_HOURLY =
            Observable.just(new ChartParamsData(ChartMetrics.ChartType.TYPE_CANDLE, ChartAggregationPeriodEnum.HOUR1));

    @Test
    public void periodSelectorMarksTheCurrentPeriodAndSetsThePickedOne() {
        List<ChartAggregationPeriodEnum> picked = new ArrayList<>();
        // The callback records each period passed to it and returns Unit because it implements a
        // Kotlin function type.
        ActionMapper exchange = new ActionMapper(CANDLES_HOURLY, period -> {
            picked.add(period);
            return kotlin.Unit.INSTANCE;
        });

        // blockingFirst waits for the first item list; of the eight periods the hourly one is
        // fifth and the only one selected.
        List<ValueViewHolder.PeriodItem> items = exchange.observeItems().blockingFirst();
        assertEquals(8, items.size());
        assertTrue(items.get(4) instanceof ValueViewHolder.PeriodItem.Hour1);
        assertEquals(1, items.stream().filter(ItemViewHolder.Item::getSelected).count());
        assertTrue(items.get(4).getSelected());

        // Picking the weekly item must reach the callback as the WEEK aggregation period.
        exchange.select(new ValueViewHolder.PeriodItem.Week1(false));
        assertEquals(ChartAggregationPeriodEnum.WEEK, picked.get(0));
    }

    @Test
    public void typeSelectorMarksTheCurrentTypeAndSetsThePickedOne() {
        List<ChartIntent> picked = new ArrayList<>();
        Presenter exchange = new Presenter(CANDLES_HOURLY, intent -> {
            picked.add(intent);
            return kotlin.Unit.INSTANCE;
        });

        List<ChartTypeViewHolder.BarTypeItem> items = exchange.observeItems().blockingFirst();
        assertTrue(items.get(2) instanceof ChartTypeViewHolder.BarTypeItem.Candle);
        assertTrue(items.get(2).getSelected());

        exchange.select(new ChartTypeViewHolder.BarTypeItem.Bar(false));
        assertEquals(ChartMetrics.ChartType.TYPE_BAR, picked.get(0).getChartType());
    }
}
