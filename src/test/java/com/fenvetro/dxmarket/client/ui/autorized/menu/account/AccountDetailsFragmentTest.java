package com.fenvetro.dxmarket.client.ui.autorized.menu.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AccountCashBalanceModel;
import app.core.AccountData;
import app.core.CurrencyData;
import app.core.ReevaluationCurrency;
import app.core.ReevaluationHolder;
import app.core.ReevaluationState;
import app.core.RevaluationDataSource;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Job 36: the account details list the accounts and the display currency that the accounts feed
 * delivers on the session's thread (setting them from there killed that thread and the session).
 */
@RunWith(RobolectricTestRunner.class)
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
        AppCompatActivity host = Robolectric.buildActivity(LoginFlowCoordinatorTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        Thread session = new Thread(() -> feed.onNext(new ReevaluationState(new ReevaluationCurrency("EUR", "Euro"),
                Collections.emptyList(), Collections.singletonList(account))));
        List<Throwable> failures = new ArrayList<>();
        session.setUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        session.start();
        session.join();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.emptyList(), failures);
        assertEquals("EUR", ((TextView) fragment.requireView().findViewById(R.id.currency_type)).getText().toString());
        assertEquals(1, ((RecyclerView) fragment.requireView().findViewById(R.id.account_list)).getAdapter().getItemCount());
    }
}
