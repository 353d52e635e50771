/*
 * Builds a NewsListPagerAdapter over a NewsStore whose cached news for the GOOGLE category is set
 * by hand, then instantiates the first page, runs its load and taps the first row. The host is a
 * ViewHolderConfig attached through hostRef; it hands each event to a DefaultUIEventProcessor
 * whose news-click handler records the tapped item. The page count and the recorded item's id show
 * both that the cached news outlived the load and that the click travelled from the list view to
 * the host.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.news.NewsListView;
import com.fenvetro.dxmarket.client.ui.news.category.BaseNewsCategoriesHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The menu's news list: a category's page shows the news kept for it (a load that brings nothing
 * keeps them), and a tapped row reaches the screen hosting the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListPagerAdapterTest {

    /**
     * Gives the test a fresh folder, removed afterwards, in which newFile creates the empty feed
     * file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPageShowsItsCategoryAndATapReachesTheHost() throws Exception {
        DxMarketApplication app = (DxMarketApplication) RuntimeEnvironment.getApplication();
        NewsStore store = new NewsStore(app);
        // A local feed the load cannot read, so no network is used and the kept news stay.
        store.feedUrl = folder.newFile("news.xml").toURI().toString();
        // The third constructor argument is what the click handler later reads back as the item's
        // id.
        TimestampedKey kept = new TimestampedKey("Rates on hold", null, "https://news.example/rates", null, new Date(), null, true);
        store.newsByCategory.put(BaseNewsCategoriesHolder.NewsEnum.GOOGLE, Collections.singletonList(kept));
        // An AtomicReference lets the anonymous handler store the item, since a local variable
        // captured there must be effectively final.
        AtomicReference<TimestampedKey> opened = new AtomicReference<>();
        ViewHolderConfig host = event -> event.accept(new DefaultUIEventProcessor() {
            @Override
            public boolean onNewsListViewClicked(NewsListView.NewsListViewClickedEvent e) {
                opened.set(e.item);
                return true;
            }
        });
        NewsListPagerAdapter adapter = new NewsListPagerAdapter(app, store);
        // The host is attached before instantiateItem, so it is in place by the time the row is
        // tapped.
        adapter.hostRef.attach(host);

        // Runs AsyncTask work inline so the load finishes during instantiateItem, and the
        // main-looper idle then applies its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SwipeRefreshLayout page = (SwipeRefreshLayout) adapter.instantiateItem(new FrameLayout(app), 0);
        shadowOf(Looper.getMainLooper()).idle();
        NewsListView list = (NewsListView) page.getChildAt(page.getChildCount() - 1);
        // performItemClick at position 0 simulates a tap on the first row without a real row view.
        list.performItemClick(null, 0, 0);

        // The adapter reports a single page, and the id delivered to the handler is the kept
        // item's, not one from a load.
        assertEquals(1, adapter.getCount());
        assertEquals("https://news.example/rates", opened.get().id);
    }
}
