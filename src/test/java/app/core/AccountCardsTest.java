/*
 * Renders account cards through AccountListAdapter under Robolectric and clicks them, recording
 * every callback in taps. The adapter takes a switch callback (id and code), a balances callback
 * (id) and a flag. The cash test passes false and gets an AccountCardViewHolder; the margin test
 * passes true and gets a MarginAccountViewHolder. The callbacks return kotlin.Unit.INSTANCE
 * because Java lambdas for Kotlin function types must return Unit.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.pipestone.common.api.Decimal;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.taldalin.dx.R;
import com.taldalin.dx.databinding.AccountCardBinding;
import com.taldalin.dx.databinding.AccountCardMarginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The account cards show each account and report the taps on them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountCardsTest {

    /**
     * Callback log in call order; JUnit makes a new instance for each test, so each test starts
     * with it empty.
     */
    private final List<String> taps = new ArrayList<>();

    /**
     * Creates a holder of the view type the adapter reports for that position, under a FrameLayout
     * parent from the Robolectric application, then binds it as a RecyclerView would.
     */
    private RecyclerView.ViewHolder bound(AccountListAdapter adapter, int position) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aCashCardShowsItsAccountAndReportsBothTaps() {
        AccountListAdapter adapter = new AccountListAdapter(
                (id, code) -> { taps.add("switch " + id + " " + code); return kotlin.Unit.INSTANCE; },
                id -> { taps.add("balances " + id); return kotlin.Unit.INSTANCE; },
                false);
        adapter.setAccounts(Arrays.asList(new CashAccountScreenData(7, false, "ACC-7", "USD", "EUR", true,
                PlatformType.LIVE, StakeType.DEFAULT, Collections.emptyList(), Collections.emptyList())));

        AccountCardBinding binding = ((AccountCardViewHolder) bound(adapter, 0)).getBinding();
        // Tapping the first target and then the second gives the expected log order, switch before
        // balances.
        binding.firstClickTarget.performClick();
        binding.secondClickTarget.performClick();

        assertEquals("ACC-7", binding.header.code.getText().toString());
        assertEquals("EUR", binding.header.accountCurrency.getText().toString());
        // The dot is visible here and gone on the margin card, matching the one boolean the two
        // accounts set differently; the header shows EUR, the second of the two currencies.
        assertEquals(View.VISIBLE, binding.header.accountCurrentDot.getVisibility());
        assertEquals(View.GONE, binding.stackCard1.getVisibility());
        assertEquals(Arrays.asList("switch 7 ACC-7", "balances 7"), taps);
    }

    @Test
    public void aMarginCardOnlySwitchesAccounts() {
        AccountListAdapter adapter = new AccountListAdapter(
                (id, code) -> { taps.add("switch " + id + " " + code); return kotlin.Unit.INSTANCE; },
                id -> { taps.add("balances " + id); return kotlin.Unit.INSTANCE; },
                true);
        adapter.setAccounts(Arrays.asList(new MarginAccountScreenData(3, false, "M-3", "USD", "USD", false,
                PlatformType.DEMO, StakeType.DEFAULT, Arrays.asList(
                        new AccountMetric(AccountMetricKey.EQUITY, PriceFormatterKt.fromLong(Decimal.fromDouble(10500)), false),
                        new AccountMetric(AccountMetricKey.BUYING_POWER, PriceFormatterKt.fromLong(Decimal.fromDouble(9800)), false)))));

        AccountCardMarginBinding binding = ((MarginAccountViewHolder) bound(adapter, 0)).getBinding();
        // Both targets are clicked but only the switch is logged, so on a margin card the second
        // target reports nothing.
        binding.firstClickTarget.performClick();
        binding.secondClickTarget.performClick();

        assertEquals(View.VISIBLE, binding.stackCard1.getVisibility());
        assertEquals(View.GONE, binding.header.accountCurrentDot.getVisibility());
        // The metrics 10500 and 9800, made into Decimal longs and then formatted, show with a
        // grouping comma and no decimal places.
        assertEquals("10,500", binding.balanceOne.getText().toString());
        assertEquals("9,800", binding.balanceTwo.getText().toString());
        assertEquals(Collections.singletonList("switch 3 M-3"), taps);
    }
}
