/*
 * Checks that SwitchingAdapter, given a FinancingWidgetExchangeImpl, turns an instrument's per-day
 * financing list into ShortLongSource.State rows. Consecutive days with equal values merge into
 * one DayRange, and an empty list yields no rows. Both tests call apply directly on a
 * SymbolDetailsResultData built by the helpers, so the never-emitting Observable is there only to
 * satisfy the constructor.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import io.reactivex.Observable;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl;

public class FinancingStateMapperTest {

    /**
     * Every amount except the financing list is 1.0, so only the financing entries differ between
     * tests; the list is handed in as built, in its order.
     */
    private static SymbolDetailsResultData details(List<DayFinancingData> financing) {
        Amount one = PriceFormatterKt.fromDouble(1.0);
        InstrumentDetails instrument = new InstrumentDetails("EUR/USD", "Euro", "FX", "Major", "USD",
                one, one, one, one, one, Collections.emptyList(), Collections.emptyList(), financing);
        return new SymbolDetailsResultData(one, one, one, Collections.emptyList(), instrument);
    }

    /**
     * All days use FinancingMode.SWAP_POINTS, so rows can differ only by day and by their short
     * and long values.
     */
    private static DayFinancingData day(DayOfWeek day, double shortValue, double longValue) {
        return new DayFinancingData(day, PriceFormatterKt.fromDouble(shortValue),
                PriceFormatterKt.fromDouble(longValue), FinancingMode.SWAP_POINTS);
    }

    @Test
    public void equalDaysAreGroupedIntoOneRangeAndFitSideBySide() {
        List<DayFinancingData> financing = new ArrayList<>();
        for (DayOfWeek d : new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY}) {
            financing.add(day(d, -1.5, 0.25));
        }
        // Thursday's values differ from Wednesday's, so it must start a second range: Monday to
        // Wednesday with short -1.5, then Thursday alone.
        financing.add(day(DayOfWeek.THURSDAY, -4.5, 0.75));

        ShortLongSource.State state = (ShortLongSource.State) new SwitchingAdapter(new FinancingWidgetExchangeImpl(Observable.never())).apply(details(financing));

        assertEquals(2, state.getDataShortLong().size());
        AggregatedFinancingItem first = state.getDataShortLong().get(0);
        assertEquals(new DayRange(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), first.getDayOfWeekRange());
        assertEquals(PriceFormatterKt.fromDouble(-1.5), first.getShortValue());
        assertEquals(new DayRange(DayOfWeek.THURSDAY, DayOfWeek.THURSDAY),
                state.getDataShortLong().get(1).getDayOfWeekRange());
        // With these two rows the state asks for the Horizontal layout, the side-by-side fit the
        // test name refers to.
        assertEquals(TradingHoursOrientation.Horizontal, state.getLimitState());
    }

    @Test
    public void noFinancingGivesNoRows() {
        ShortLongSource.State state = (ShortLongSource.State) new SwitchingAdapter(new FinancingWidgetExchangeImpl(Observable.never())).apply(details(Collections.emptyList()));

        assertEquals(0, state.getDataShortLong().size());
    }
}
