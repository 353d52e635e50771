/*
 * Builds one short EURUSD position on a USD margin account, feeds both through
 * AccountTileViewModel as single-item observables and reads the first title state it emits.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Pair;

/**
 * The position details' title block labels a negative size short and shows the profit/loss in
 * the account's currency.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTileViewModelTest {

    @Test
    public void aShortPositionsTitle() {
        // The same currency object is used for both of the account's currencies, so the
        // profit/loss suffix can only come out as USD.
        CurrencyData usd = new CurrencyData("USD", "", 2, "");
        AccountData account = new AccountData(1, "A1", CashType.MARGIN, usd, usd, PlatformType.LIVE, StakeType.UNKNOWN,
                Collections.emptyList(), Collections.emptyList());
        Amount zero = PriceFormatter.fromDouble(0.0);
        // Of the amounts given to the position, only -2.0 is negative, so it is the value that
        // must make the title pick the short label.
        PositionData position = new PositionData(new OrderInfo("EURUSD", 4, "", false, true), PriceFormatter.fromDouble(1.1),
                1, "A1", "P1", PriceFormatter.fromDouble(-2.0), PriceFormatter.fromDouble(12.5), 0L, zero, zero);

        // Observable.just emits each source once, so the first state already combines this
        // position and this account, and blockingFirst returns it.
        TitleContent title = new AccountTileViewModel(Observable.just(position), Observable.just(account),
                RuntimeEnvironment.getApplication().getResources()).getState().blockingFirst();

        // The first item of the size title carries the resource label for the position's
        // direction.
        Pair<TextViewState.Label, Integer> sizeTitle = title.getSizeTitle().getItems().get(0);
        assertEquals(R.string.position_details_short, ((TextViewState.Label.ResourceLabel) sizeTitle.getFirst()).getResId());
        List<Pair<TextViewState.Label, Integer>> pl = title.getPlValue().getItems();
        // The currency code is taken from the last item of the profit/loss value, so the check
        // holds however many items come before it.
        assertEquals("USD", ((TextViewState.Label.TextLabel) pl.get(pl.size() - 1).getFirst()).getText().toString());
    }
}
