package com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.CurrencySelectorExchange;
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
 * Re-evaluate in another currency (job 39): the sheet lists the currencies with the current one
 * selected, and a tap picks a currency and closes the sheet; the menu shows the display currency.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CurrencySelectorDialogTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private final List<CurrencyItem> picked = new ArrayList<>();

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
        dialog.showNow(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.confirmation_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        View euro = list.getChildAt(1);
        assertEquals("EUR", ((TextView) euro.findViewById(R.id.code_text)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.code_text).isSelected());
        assertFalse(euro.findViewById(R.id.code_text).isSelected());

        euro.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, picked.size());
        assertEquals("EUR", picked.get(0).getCurrencyCode());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theMenuShowsTheDisplayCurrency() throws Exception {
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            SmartphoneSideNavigationActivity shell = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
            ((BottomNavigationView) shell.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
            TextView value = null;
            for (int i = 0; i < 50 && (value == null || value.getText().length() == 0); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                value = shell.findViewById(R.id.currency_type);
            }
            assertEquals("USD", value.getText().toString());
        } finally {
            client.stop();
            server.close();
        }
    }
}
