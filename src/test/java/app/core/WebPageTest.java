/*
 * Checks the in-app web page built on a WebViewModel: once the view exists, bindData makes its
 * WebView load the model's url, and the page's menu offers one share item only when shareAllowed
 * is set. Each test builds its own model and page, and the share action is a callback whose calls
 * are counted.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.atomic.AtomicInteger;

/** The in-app web page loads the address it was given and offers sharing when allowed. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebPageTest {

    /**
     * Stores a selected account id in the app preferences before any model or page is built on the
     * application.
     */
    private static DxMarketApplication signedInApp() {
        DxMarketApplication app = (DxMarketApplication) RuntimeEnvironment.getApplication();
        new AppPreferences2(app).getSelectedAccountId().set("demo-user");
        return app;
    }

    @Test
    public void thePageLoadsItsAddressAndTheShareItemRunsTheShare() {
        DxMarketApplication app = signedInApp();
        WebViewModel model = new WebViewModel(app);
        model.url = "https://news.example/item";
        model.shareAllowed = true;
        AtomicInteger shares = new AtomicInteger();
        WebShareView page = new WebShareView(app, model, shares::incrementAndGet);

        // getView comes before bindData so the WebView exists when the url is loaded;
        // Robolectric's shadow then reports the last url it was asked to load.
        View root = page.getView();
        page.bindData();
        WebView webView = root.findViewById(R.id.webview);
        assertEquals("https://news.example/item", shadowOf(webView).getLastLoadedUrl());

        // The PopupMenu only supplies an empty Menu to hand to onCreateMenu.
        Menu menu = new PopupMenu(app, root).getMenu();
        page.onCreateMenu(menu);
        assertEquals(1, menu.size());
        // true means the page handled the item, and the counter shows the callback ran exactly
        // once.
        assertTrue(page.onMenuItemSelected(menu.getItem(0)));
        assertEquals(1, shares.get());
    }

    @Test
    public void noShareItemWhenSharingIsNotAllowed() {
        DxMarketApplication app = signedInApp();
        WebViewModel model = new WebViewModel(app);
        model.url = "https://news.example/item";
        WebShareView page = new WebShareView(app, model, () -> { });

        Menu menu = new PopupMenu(app, page.getView()).getMenu();
        page.onCreateMenu(menu);
        // hasVisibleItems is false both for an empty menu and for a share item that was added but
        // hidden, so either outcome passes.
        assertFalse(menu.hasVisibleItems());
    }
}
