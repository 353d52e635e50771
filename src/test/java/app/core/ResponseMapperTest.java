/*
 * Builds a validated SymbolDetailsResultTO by hand and maps it with
 * ResponseMapper.symbolDetailsMapper into SymbolDetailsResultData. That data then feeds the
 * financing widget (through SwitchingAdapter) and the trading-hours rows. The default time zone is
 * set to UTC for the test and restored afterwards, so session times format the same on any
 * machine.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.time.DayOfWeek;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import io.reactivex.Observable;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl;

public class ResponseMapperTest {

    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void aSymbolDetailsAnswerFeedsTheFinancingAndTradingHoursWidgets() throws Exception {
        // With UTC as the default zone, 9 hours in milliseconds prints as 09:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SymbolDetailsResultTO answer = new SymbolDetailsResultTO();
        answer.quote = new QuoteTO();
        answer.quote.instrument = new InstrumentTO();
        answer.quote.instrument.symbol = "EUR/USD";
        answer.instrumentDetails = new InstrumentDetailsTO();
        answer.instrumentDetails.type = "FX";
        answer.instrumentDetails.currency = "USD";

        DayFinancingTO monday = new DayFinancingTO();
        // Day 1 is expected to map to MONDAY in the financing row below.
        monday.day = 1;
        monday.financingValueShort = Decimal.fromDouble(-1.5);
        monday.financingValueLong = Decimal.fromDouble(0.25);
        answer.instrumentDetails.dailyFinancingTO = new InstrumentDailyFinancingTO();
        answer.instrumentDetails.dailyFinancingTO.financingDays = new ListTO<>(Collections.singletonList(monday));

        TimeRangeTO session = new TimeRangeTO();
        // Times are milliseconds from midnight: 9 × 3,600,000 = 32,400,000 (09:00) and 17 ×
        // 3,600,000 = 61,200,000 (17:00).
        session.timeStart = 9 * 3_600_000L;
        session.timeEnd = 17 * 3_600_000L;
        DayTradingHoursTO hours = new DayTradingHoursTO();
        hours.day = 1;
        hours.isTradable = true;
        hours.timeRanges = new ListTO<>(Collections.singletonList(session));
        answer.instrumentDetails.tradingHoursTO = new InstrumentTradingHoursTO();
        answer.instrumentDetails.tradingHoursTO.tradingHours = new ListTO<>(Collections.singletonList(hours));

        // Answers arrive validated (frozen) from the transport.
        answer.validate();
        SymbolDetailsResultData data =
                (SymbolDetailsResultData) ResponseMapper.symbolDetailsMapper.apply(answer);

        assertEquals("EUR/USD", data.getInstrumentDetails().getSymbol());
        // Six periods are expected even though the answer sets none.
        assertEquals(6, data.getPeriods().size());
        // The exchange gets a stream that never emits; only its mapping of the data is used.
        ShortLongSource.State financing = (ShortLongSource.State) new SwitchingAdapter(new FinancingWidgetExchangeImpl(Observable.never())).apply(data);
        assertEquals(1, financing.getDataShortLong().size());
        // A single Monday entry becomes the one-day range MONDAY–MONDAY.
        assertEquals(new DayRange(DayOfWeek.MONDAY, DayOfWeek.MONDAY),
                financing.getDataShortLong().get(0).getDayOfWeekRange());
        // The short value must equal fromLong of the same Decimal, so the amount keeps the
        // transport value as it is.
        assertEquals(PriceFormatterKt.fromLong(Decimal.fromDouble(-1.5)),
                financing.getDataShortLong().get(0).getShortValue());
        List<TradingHoursEntry> rows = TradingHoursStateMapper.SCHEDULE_FROM_SYMBOL_DETAILS.apply(data);
        assertEquals(Collections.singletonList("09:00–17:00"), rows.get(0).getValue());
    }
}
