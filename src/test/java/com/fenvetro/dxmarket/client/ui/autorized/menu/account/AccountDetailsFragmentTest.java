/*
 * Drives the account details screen from two sides. The first test hosts the fragment directly and
 * feeds it one state from a plain background thread. It then checks that the thread raised nothing
 * and that the currency and account list appear. The second test runs a local server and a
 * logged-in client, opens the shell through `AuthorizedSession` and goes to the portfolio page. It
 * taps the selected account, polls until the account cards have rows, and requires that no RxJava
 * error was reported on the way.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.fenvetro.dxmarket.client.ui.autorized.base.account.SelectedAccountDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AccountCashBalanceModel;
import app.core.AccountData;
import app.core.CurrencyData;
import app.core.ReevaluationCurrency;
import app.core.ReevaluationHolder;
import app.core.ReevaluationState;
import app.core.RevaluationDataSource;
import app.core.AppPreferences2;
import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * The account details list the accounts and the display currency that the accounts feed
 * delivers on the session's thread (setting them from there killed that thread and the session);
 * the portfolio toolbar's selected account opens the account cards, which follow the feed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountDetailsFragmentTest {

    @Test
    public void showsWhatTheFeedSendsFromItsOwnThread() throws Exception {
        CurrencyData eur = new CurrencyData("EUR", "Euro", 2, "#,##0.00");
        AccountData account = new AccountData(2, "D-1002", CashType.MARGIN, eur, eur, PlatformType.DEMO,
                StakeType.DEFAULT, Collections.emptyList(), Collections.emptyList());
        PublishSubject<ReevaluationState> feed = PublishSubject.create();
        ReevaluationHolder holder = new ReevaluationHolder(query -> feed, () -> null);
        AccountDetailsFragment fragment = new AccountDetailsFragment(
                new AccountCashBalanceModel(Observable.just(account), holder, (id, code) -> kotlin.Unit.INSTANCE,
                        id -> kotlin.Unit.INSTANCE),
                new RevaluationDataSource(holder));
        // The activity is fully set up before the fragment is added, and `commitNow` attaches the
        // fragment synchronously. Idling the looper then lets it subscribe before anything is
        // emitted, because a `PublishSubject` drops values sent before subscription.
        AppCompatActivity host = Robolectric.buildActivity(LoginFlowCoordinatorTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // The state is emitted from a new thread rather than the main looper, so the fragment
        // receives it off the UI thread, as it would from a live feed.
        Thread session = new Thread(() -> feed.onNext(new ReevaluationState(new ReevaluationCurrency("EUR", "Euro"),
                Collections.emptyList(), Collections.singletonList(account))));
        List<Throwable> failures = new ArrayList<>();
        // The handler has to be set before `start()`; any exception the emission throws on that
        // thread lands in `failures` instead of being lost.
        session.setUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        session.start();
        // `join()` waits for the emission to finish, and the following idle runs whatever the
        // fragment posted back to the main looper. Only after both are the views in their final
        // state.
        session.join();
        ShadowLooper.idleMainLooper();

        // An empty list means nothing the fragment ran on the background thread threw.
        assertEquals(Collections.emptyList(), failures);
        assertEquals("EUR", ((TextView) fragment.requireView().findViewById(R.id.currency_type)).getText().toString());
        // One account was sent in the state, so the account list must hold exactly one row.
        assertEquals(1, ((RecyclerView) fragment.requireView().findViewById(R.id.account_list)).getAdapter().getItemCount());
    }

    @Test
    public void theToolbarsSelectedAccountOpensTheCardsThatFollowTheFeed() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Routes errors RxJava cannot deliver into a list that several threads may write to. The
        // `finally` block resets the plugins so the handler does not leak into other tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        // The server's log output is written into an in-memory buffer that is never read, which
        // keeps the test output quiet.
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            // the account the login selects (its id), whose card is the current one
            new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
            SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
            activity.findViewById(R.id.portfolio).performClick();
            // Polls for the portfolio tab layout, up to 50 rounds of about 100 ms each. If the tab
            // layout never appears, the click on the next line fails on a null view.
            for (int i = 0; i < 50 && activity.findViewById(R.id.tab_layout) == null; i++) idle();
            activity.findViewById(R.id.selected_account).performClick();
            // The first loop waits until the cards show rows. The ten extra rounds after it let
            // later feed updates arrive, so errors they cause still reach `errors` before the
            // check.
            for (int i = 0; i < 50 && cards(activity) == 0; i++) idle();
            for (int i = 0; i < 10; i++) idle();

            assertTrue(cards(activity) > 0);
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.reset();
            client.stop();
            server.close();
        }
    }

    /**
     * Returns 0 while the cards fragment is missing, has no view yet or has no adapter yet. The
     * polling loops can therefore treat 0 as "not ready" rather than failing.
     */
    private static int cards(SmartphoneSideNavigationActivity activity) {
        Fragment cards = find(activity.getSupportFragmentManager());
        if (cards == null || cards.getView() == null) return 0;
        RecyclerView.Adapter<?> adapter = ((RecyclerView) cards.requireView().findViewById(R.id.account_cards)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Searches depth first through each fragment and then its child fragments, and returns the
     * first `SelectedAccountDetailsFragment` found, or null.
     */
    private static Fragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SelectedAccountDetailsFragment) return fragment;
            Fragment child = find(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /**
     * The real sleep gives the server and client threads time to work. Advancing the main looper
     * by 100 ms then runs any tasks posted or delayed within that window.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
