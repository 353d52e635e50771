/*
 * Each test starts from a logged-in shell built by AuthorizedSession.shell on a loopback client.
 * The state subject starts at Idle, and a list records the session's outward calls. The tests act
 * as a user would, through the back dispatcher, the bottom navigation and dialog buttons. The main
 * looper is idled after each step, so fragment transactions and navigation land before the checks.
 * Two helpers search the fragment tree: one finds the close-app dialog at any depth, the other
 * selects the menu tab and returns its coordinator. Tests use that coordinator's scope model and
 * nav controller.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import app.core.*;

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.web.WebViewFragment;
import com.fenvetro.dxmarket.client.ui.news.NewsListFragment;
import com.fenvetro.dxmarket.client.ui.news.NewsListView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The shell's session from login to its end: the shell stays once logged in, yes at the
 * close-app question, asked by every back at a tab's root (No keeps the app), closes the app,
 * the menu's logout ends the session, back leaves the settings for the menu
 * and a news item opens in the in-app web page, whose share offers its address to the
 * apps that take text.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShellSessionTest {
    /**
     * The session's outward calls by name. It stays empty while the session runs untouched; logout
     * must add "logout", "restart" and "exit" in that order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Starts at Idle; a BehaviorSubject hands its latest state to each new subscriber at once.
     */
    private final BehaviorSubject<LoginController.LoginState> state =
            BehaviorSubject.createDefault(LoginController.LoginState.Idle.INSTANCE);
    private SmartphoneSideNavigationActivity activity;

    @Before
    public void loggedIn() throws Exception {
        activity = AuthorizedSession.shell(LoopbackPeer.client(), state, calls);
        // The push registration answers within its two-second timeout.
        Thread.sleep(2500);
        // Runs the main-looper work that built up during the sleep, before any test acts on the
        // shell.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShellStaysOnceLoggedIn() {
        assertFalse(activity.isFinishing());
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void yesAtTheCloseAppQuestionClosesTheApp() {
        // On the watchlist tab, each back after No asks again.
        for (int press = 0; press < 2; press++) {
            // Each round presses back and answers No. The question must come up again on the
            // second round, or closeAppQuestion returns null and the click throws.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            closeAppQuestion(activity.getSupportFragmentManager()).requireDialog().findViewById(R.id.cancel_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.portfolio);
        shadowOf(Looper.getMainLooper()).idle();
        // On the portfolio tab, which was just selected, back at its root brings up the same
        // question.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CloseAppConfirmation dialog = closeAppQuestion(activity.getSupportFragmentManager());
        // OK is the yes answer.
        dialog.requireDialog().findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenusLogoutEndsTheSession() {
        MenuFlowCoordinator menu = menuTab();
        // The settings' logout callback, as the menu flow hands it to the settings flow.
        menu.getScope$app().getMenuFlowModel().openMenuFragment();
        shadowOf(Looper.getMainLooper()).idle();
        // The three calls must arrive in exactly this order, with nothing else recorded.
        assertEquals(Arrays.asList("logout", "restart", "exit"), calls);
    }

    @Test
    public void backFromTheSettingsScreensReturnsToTheMenu() {
        MenuFlowCoordinator menu = menuTab();
        // Zooming out of the menu model navigates to the settings destination, which the next
        // assertion confirms.
        menu.getScope$app().getMenuFlowModel().onZoomOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.settings, menu.getNavController().getCurrentDestination().getId());

        // Back must pop the settings destination off the menu's nav controller rather than ask to
        // close the app.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.menu_main, menu.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aNewsItemOpensInTheInAppWebPage() {
        MenuFlowCoordinator menu = menuTab();
        // Refreshing the menu model brings up the news list, which then becomes the primary
        // navigation fragment of the menu's child manager.
        menu.getScope$app().getMenuFlowModel().onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        NewsListFragment news = (NewsListFragment) menu.getChildFragmentManager().getPrimaryNavigationFragment();
        // The item's third argument is the address the page is expected to load and later share.
        TimestampedKey item = new TimestampedKey("Oil slips", null, "https://news.example/oil", null, new Date(), null, false);

        // No Custom Tabs browser here, so the item opens in the menu's web page.
        assertTrue(news.handleEvent(new NewsListView.NewsListViewClickedEvent(null, item)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.web_view, menu.getNavController().getCurrentDestination().getId());
        // The web view's shadow records the last URL given to it to load.
        WebView page = menu.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.webview);
        assertEquals("https://news.example/oil", shadowOf(page).getLastLoadedUrl());

        WebViewFragment pageFragment = (WebViewFragment) menu.getChildFragmentManager().getPrimaryNavigationFragment();
        ((WebShareView) pageFragment.getDelegate()).shareAction.run();
        // Sharing goes through the activity: the next started activity is a chooser wrapping an
        // ACTION_SEND intent whose text is the page address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://news.example/oil", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCustomTabsPagesShareOffersThatNewsItemsAddress() {
        MenuFlowCoordinator menu = menuTab();
        menu.getScope$app().getMenuFlowModel().onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        NewsListFragment news = (NewsListFragment) menu.getChildFragmentManager().getPrimaryNavigationFragment();
        // With a Custom Tabs package set, an item opens as a started Custom Tabs intent instead of
        // the in-app page. The field is static, so finally sets it back to null and the other
        // tests are not affected.
        TradingUtils.customTabsPackage = "com.android.chrome";
        // Drops earlier recorded intents, so getNextStartedActivity returns the page opened by the
        // click below.
        shadowOf(activity).clearNextStartedActivities();
        try {
            // Two items in turn: each page's share must carry its own address, not the one from
            // the first click.
            for (String url : Arrays.asList("https://news.example/oil", "https://news.example/gold")) {
                news.handleEvent(new NewsListView.NewsListViewClickedEvent(null,
                        new TimestampedKey(url, null, url, null, new Date(), null, false)));
                shadowOf(Looper.getMainLooper()).idle();
                Intent page = shadowOf(activity).getNextStartedActivity();
                // The first extra menu item is the share entry; the intent saved in its
                // PendingIntent holds the address as text.
                Bundle shareItem = (Bundle) page.getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS).get(0);
                PendingIntent share = shareItem.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
                assertEquals(url, shadowOf(share).getSavedIntent().getStringExtra(Intent.EXTRA_TEXT));
            }
        } finally {
            TradingUtils.customTabsPackage = null;
        }
    }

    /**
     * Depth-first over each fragment and its child manager; returns the first CloseAppConfirmation
     * found, or null if none is showing.
     */
    private static CloseAppConfirmation closeAppQuestion(androidx.fragment.app.FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CloseAppConfirmation) return (CloseAppConfirmation) fragment;
            CloseAppConfirmation child = closeAppQuestion(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Selects the menu tab, idles, then looks two levels deep, through the activity's fragments
     * and their children, for the menu coordinator. It throws AssertionError when none is found.
     */
    private MenuFlowCoordinator menuTab() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof MenuFlowCoordinator) {
                    return (MenuFlowCoordinator) child;
                }
            }
        }
        throw new AssertionError("no menu tab");
    }
}
