package com.fenvetro.aurora.mobile.apollo.ui.accountbalances;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.Market;
import stubs.server.StandInServer;

/** Job 38: in the menu's account list a cash account's card opens its balances by currency. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountBalancesFragmentTest {
    private StandInServer server;
    private PipestoneClientImpl client;

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void aCashAccountsCardOpensItsBalancesByCurrency() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
        FragmentManager fragments = activity.getSupportFragmentManager();
        settle(() -> find(fragments, MenuFlowCoordinator.class) != null);

        // A tap on the balances side of D-1002's card in the account details.
        find(fragments, MenuFlowCoordinator.class).getScope$app().getAccountCardsExchange().onAccountClick(1002);
        settle(() -> find(fragments, AccountBalancesFragment.class) != null
                && ((RecyclerView) find(fragments, AccountBalancesFragment.class).requireView().findViewById(R.id.metrics)).getAdapter().getItemCount() == 3);

        RecyclerView rows = find(fragments, AccountBalancesFragment.class).requireView().findViewById(R.id.metrics);
        List<String> currencies = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.scrollToPosition(i);
            settle(() -> true);
            currencies.add(((TextView) rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.currency)).getText().toString());
        }
        assertEquals(Arrays.asList("EUR", "USD", "GBP"), currencies);
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
