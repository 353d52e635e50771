/*
 * Drives the balances pipeline by hand. AccountBalancesMapper picks an account from a list,
 * BalanceFunctions.FILTER and MAPPER sit between it and AccountBalancesConsumer, and the consumer
 * writes the screen state that the test reads back. Every view model gets a loader returning
 * Observable.never(), so the loader itself never emits.
 */
package app.core;

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The account balances screen: the account it was opened for is picked from the loaded accounts
 * and shown as Loaded; a failed load is shown as Error.
 */
public class AccountBalancesConsumerTest {

    /**
     * Builds a cash, live account with USD for both currencies and empty lists, so only the id and
     * code tell two accounts apart.
     */
    private static AccountData account(int id, String code) {
        CurrencyData usd = new CurrencyData("USD", "US Dollar", 2, "#,##0.00");
        return new AccountData(id, code, CashType.CASH, usd, usd, PlatformType.LIVE, StakeType.values()[0],
                Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void theOpenedAccountIsShownLoaded() throws Exception {
        AccountBalancesViewModelImpl viewModel = new AccountBalancesViewModelImpl(id -> Observable.never());
        // The counter is the id the mapper looks for: with 2 set, it picks A-2 from ids 1 and 2,
        // as the assertions below show.
        viewModel.setCounter(2);
        RxOptional<AccountData> found = new AccountBalancesMapper(viewModel)
                .apply(Arrays.asList(account(1, "A-1"), account(2, "A-2")));

        new AccountBalancesConsumer(viewModel, 0).accept(BalanceFunctions.MAPPER.apply(found));

        AccountBalancesState.Loaded state = (AccountBalancesState.Loaded) viewModel.getStateObservable().blockingFirst();
        assertEquals("A-2", state.accountCode);
        assertSame(PlatformType.LIVE, state.platformType);
    }

    @Test
    public void anAccountMissingFromTheListIsFilteredOut() throws Exception {
        AccountBalancesViewModelImpl viewModel = new AccountBalancesViewModelImpl(id -> Observable.never());
        // No account in the list has id 9, so the mapper's result is one that FILTER rejects.
        viewModel.setCounter(9);

        assertFalse(BalanceFunctions.FILTER.test(
                new AccountBalancesMapper(viewModel).apply(Collections.singletonList(account(1, "A-1")))));
    }

    @Test
    public void aFailedLoadIsShownAsError() throws Exception {
        AccountBalancesViewModelImpl viewModel = new AccountBalancesViewModelImpl(id -> Observable.never());
        IOException failure = new IOException("offline");

        // The failure goes straight to the consumer; assertSame proves that the Error state holds
        // that exact exception instance.
        new AccountBalancesConsumer(viewModel, 1).accept(failure);

        assertSame(failure, ((AccountBalancesState.Error) viewModel.getStateObservable().blockingFirst()).error);
    }
}
