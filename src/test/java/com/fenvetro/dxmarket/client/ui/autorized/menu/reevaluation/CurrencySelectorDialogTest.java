/*
 * Tests the currency selector sheet both on its own and inside the running app. The first test
 * shows the dialog over a plain Material-themed host with a fixed two-currency exchange. It lays
 * out the list by hand, checks which row is selected, then taps EUR and expects the pick to be
 * recorded and the dialog gone. The second test logs in against a local server, reads USD on the
 * menu page and opens the selector from the account details. It picks EUR there and polls the
 * portfolio toolbar until the equity label ends in EUR.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppPreferences2;
import app.core.CurrencySelectorExchange;
import com.fenvetro.dxmarket.client.ui.autorized.menu.account.AccountDetailsFragment;
import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import stubs.server.Market;
import stubs.server.StandInServer;
import app.core.CurrencyViewHolder.CurrencyItem;
import io.reactivex.Observable;

/**
 * Re-evaluate in another currency: the sheet lists the currencies with the current one
 * selected, and a tap picks a currency and closes the sheet; the menu and the portfolio toolbar
 * show the display currency.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CurrencySelectorDialogTest {

    /**
     * The theme is set before `super.onCreate`, so every view inflated in this activity, including
     * the dialog's, uses a Material Components theme.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Records every item the dialog passes to `select`, in order.
     */
    private final List<CurrencyItem> picked = new ArrayList<>();

    /**
     * Emits one fixed list at once: USD flagged as the current currency, EUR not. The dialog's row
     * order and selection state are checked against it.
     */
    private final CurrencySelectorExchange exchange = new CurrencySelectorExchange() {
        @Override
        public Observable<List<CurrencyItem>> observeItems() {
            return Observable.just(Arrays.asList(
                    new CurrencyItem(true, "USD", "US Dollar"),
                    new CurrencyItem(false, "EUR", "Euro")));
        }

        @Override
        public void select(CurrencyItem item) {
            picked.add(item);
        }
    };

    @Test
    public void listsCurrenciesAndATapPicksOneAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        CurrencySelectorDialog dialog = new CurrencySelectorDialog(exchange);
        // `showNow` commits the dialog synchronously, so its view exists once the looper has been
        // idled.
        dialog.showNow(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.confirmation_list);
        // The list is measured and laid out by hand at 480 by 800 pixels so its rows are created
        // as children. Without this pass, `getChildCount` would not reflect the two items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        View euro = list.getChildAt(1);
        assertEquals("EUR", ((TextView) euro.findViewById(R.id.code_text)).getText().toString());
        // Row 0 is USD, which the exchange marks as current, so only its code text is in the
        // selected state.
        assertTrue(list.getChildAt(0).findViewById(R.id.code_text).isSelected());
        assertFalse(euro.findViewById(R.id.code_text).isSelected());

        euro.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, picked.size());
        assertEquals("EUR", picked.get(0).getCurrencyCode());
        // `isAdded` being false shows that the tap also dismissed the dialog.
        assertFalse(dialog.isAdded());
    }

    /**
     * Searches depth first for the first fragment of the given type, descending into child
     * fragment managers. Visibility is not checked, so a hidden instance also matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theMenuAndThePortfolioToolbarShowTheDisplayCurrency() throws Exception {
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            // The login selects the account the toolbar shows.
            new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
            SmartphoneSideNavigationActivity shell = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
            ((BottomNavigationView) shell.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
            TextView value = null;
            // Polls up to 50 times until the menu's currency text is non-empty. The loop then
            // exits with the last view it found, so an empty text still fails the assertion below.
            for (int i = 0; i < 50 && (value == null || value.getText().length() == 0); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                value = shell.findViewById(R.id.currency_type);
            }
            assertEquals("USD", value.getText().toString());

            // Picking EUR in the menu's selector shows the portfolio toolbar's equity in EUR.
            ((CurrencySwitchButton) shell.findViewById(R.id.currency_switch_button)).getBinding().container.performClick();
            // The details fragment is created by the menu tap, which may take several looper
            // passes. The loop searches again each round until the fragment has a view.
            AccountDetailsFragment details = find(shell.getSupportFragmentManager(), AccountDetailsFragment.class);
            for (int i = 0; i < 50 && (details == null || details.getView() == null); i++) {
                ShadowLooper.idleMainLooper();
                details = find(shell.getSupportFragmentManager(), AccountDetailsFragment.class);
            }
            ((CurrencySwitchButton) details.requireView().findViewById(R.id.currency_switch_button)).getBinding().container.performClick();
            ShadowLooper.idleMainLooper();
            CurrencySelectorDialog dialog = find(shell.getSupportFragmentManager(), CurrencySelectorDialog.class);
            RecyclerView list = dialog.requireView().findViewById(R.id.confirmation_list);
            // Items arrive from the server asynchronously, so every round lays the list out again
            // until both rows exist as children.
            for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                // Clicks every row whose code text is EUR; `contentEquals` compares the
                // `CharSequence` directly.
                if ("EUR".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.code_text)).getText())) list.getChildAt(i).performClick();
            }
            ((BottomNavigationView) shell.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.portfolio);
            TextView label = null;
            // Waits until the toolbar label ends in EUR, or 50 rounds pass. On timeout the
            // exact-text assertion below reports the last label seen.
            for (int i = 0; i < 50 && (label == null || !label.getText().toString().endsWith("EUR")); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                label = shell.findViewById(R.id.toolbar_label_text);
            }
            assertEquals("Equity, EUR", label.getText().toString());
        } finally {
            client.stop();
            server.close();
        }
    }
}
