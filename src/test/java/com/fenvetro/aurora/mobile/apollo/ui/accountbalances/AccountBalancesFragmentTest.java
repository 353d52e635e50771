/*
 * Drives the signed-in shell through the menu tab to one cash account's balances and checks the
 * currency rows in list order. The activity comes from AuthorizedSession.shell with the inherited
 * client. Each UI step is followed by settle with a condition that must become true. The account
 * click is made directly on the MenuFlowCoordinator's scope rather than through a view.
 */
package com.fenvetro.aurora.mobile.apollo.ui.accountbalances;

import static app.core.ShellTests.find;
import static app.core.ShellTests.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StandInTest;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** In the menu's account list a cash account's card opens its balances by currency. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountBalancesFragmentTest extends StandInTest {
    @Test
    public void aCashAccountsCardOpensItsBalancesByCurrency() throws Exception {
        // Observable.never() neither emits nor completes, so nothing arrives through that argument
        // during the test.
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // find returns null until the menu tab has been selected and its coordinator added, so the
        // scope below can only be read after this wait.
        settle(() -> find(fragments, MenuFlowCoordinator.class) != null);

        // A tap on the balances side of D-1002's card in the account details.
        find(fragments, MenuFlowCoordinator.class).getScope$app().getAccountCardsExchange().onAccountClick(1002);
        // Waiting on the row count as well keeps the loop below from reading an adapter that is
        // still empty.
        settle(() -> find(fragments, AccountBalancesFragment.class) != null
                && ((RecyclerView) find(fragments, AccountBalancesFragment.class).requireView().findViewById(R.id.metrics)).getAdapter().getItemCount() == 3);

        RecyclerView rows = find(fragments, AccountBalancesFragment.class).requireView().findViewById(R.id.metrics);
        List<String> currencies = new ArrayList<>();
        // Each row is scrolled to and settled before lookup, because findViewByPosition returns
        // null for a position that is not laid out.
        for (int i = 0; i < 3; i++) {
            rows.scrollToPosition(i);
            settle(() -> true);
            currencies.add(((TextView) rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.currency)).getText().toString());
        }
        assertEquals(Arrays.asList("EUR", "USD", "GBP"), currencies);
    }
}
