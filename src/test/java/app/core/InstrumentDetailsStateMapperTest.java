/*
 * Runs the same details through SwitchingAdapter over InstrumentDetailsExchangeImpl twice. The two
 * accounts differ only in cash type, and the test checks which InstrumentDetailsState subtype
 * comes out. The account stub never emits states and completes any selection, so only getCashType
 * steers the result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;

import org.junit.Test;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The instrument details widget shows margin rates only to a margin account.
 */
public class InstrumentDetailsStateMapperTest {

    private static SelectedAccount account(CashType type) {
        return new SelectedAccount() {
            @Override public Observable<RxOptional<AccountData>> getStates() { return Observable.never(); }
            @Override public int getSelectedIndex() { return 0; }
            @Override public Completable selectAccount(int index, String password) { return Completable.complete(); }
            @Override public CashType getCashType() { return type; }
        };
    }

    /**
     * Every amount is NotAvailableAmount and there is exactly one margin rate, so a margin state
     * must carry one rate.
     */
    private static SymbolDetailsResultData details() {
        Amount na = NotAvailableAmount.INSTANCE;
        List<MarginRate> rates = Collections.singletonList(new MarginRate(1000.0, na));
        InstrumentDetails instrument = new InstrumentDetails("EUR/USD", "Euro vs US dollar", "FX", "Spot", "USD",
                na, na, na, na, na, rates, Collections.emptyList(), Collections.emptyList());
        return new SymbolDetailsResultData(na, na, na, Collections.emptyList(), instrument);
    }

    @Test
    public void aCashAccountGetsNoMarginRatesAMarginAccountGetsThem() {
        InstrumentDetailsState cash = (InstrumentDetailsState) new SwitchingAdapter(new InstrumentDetailsExchangeImpl(Observable.never(), account(CashType.CASH))).apply(details());
        // A cash account yields CashInstrumentDetailsState, which still carries the instrument
        // symbol.
        assertTrue(cash instanceof CashInstrumentDetailsState);
        assertEquals("EUR/USD", ((CashInstrumentDetailsState) cash).getInstrumentSymbol());

        InstrumentDetailsState margin = (InstrumentDetailsState) new SwitchingAdapter(new InstrumentDetailsExchangeImpl(Observable.never(), account(CashType.MARGIN))).apply(details());
        // The cast throws ClassCastException if a margin account doesn't get
        // MarginInstrumentDetailsState.
        assertEquals(1, ((MarginInstrumentDetailsState) margin).getMarginRates().size());
        assertEquals("USD", margin.getCurrencyCode());
    }
}
