/*
 * Runs AccountToggleModel on a demo account that carries both a balance and an equity metric, then
 * checks the first state it emits. A CASH account must come out as a Cash state showing the
 * balance, and a MARGIN account as a Margin state showing the equity. The helper account builds
 * the input, and shown wraps it in the model and blocks for the first state.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;

import io.reactivex.Observable;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AccountToggleModelTest {
    /**
     * Both metrics are on every account built here, so the model can only tell the two cards apart
     * by the cash type.
     */
    private static AccountData account(CashType type) {
        CurrencyData usd = new CurrencyData("USD", "US dollar", 2, "");
        return new AccountData(7, "A-7", type, usd, usd, PlatformType.DEMO, StakeType.DEFAULT,
                Arrays.asList(new AccountMetric(AccountMetricKey.BALANCE, PriceFormatterKt.fromDouble(1250.5), false),
                        new AccountMetric(AccountMetricKey.EQUITY, PriceFormatterKt.fromDouble(980.25), true)),
                Collections.emptyList());
    }

    private static AccountBalance shown(AccountData account) {
        // The model takes a Kotlin function, so the no-op callback returns Unit, and blockingFirst
        // waits for the state built from the single emitted account.
        return new AccountToggleModel(Observable.just(account), () -> kotlin.Unit.INSTANCE).getState().blockingFirst();
    }

    @Test
    public void aCashAccountsCardShowsItsBalanceAndAMarginAccountsItsEquity() {
        AccountBalance.Cash cash = (AccountBalance.Cash) shown(account(CashType.CASH));
        assertEquals("USD", cash.getAccountDisplayCurrencyCode());
        // The expected text goes through the same formatOrDash as the model's output, so the check
        // does not depend on how 1250.5 is rendered.
        assertEquals(PriceFormatter.Companion.formatOrDash(PriceFormatterKt.fromDouble(1250.5)), cash.getAccountBalance());

        AccountBalance.Margin margin = (AccountBalance.Margin) shown(account(CashType.MARGIN));
        assertEquals(PriceFormatter.Companion.formatOrDash(PriceFormatterKt.fromDouble(980.25)), margin.getAccountEquity());
        assertEquals(PlatformType.DEMO, margin.getPlatformType());
    }
}
