/*
 * Loads a news feed into the first page of NewsListPagerAdapter and inspects the resulting
 * DayGroupedAdapter. The listOf helper writes the feed address into the app's news_feed_url
 * preference, builds the page, runs AsyncTask work inline and idles the main looper, so the list
 * is filled before the helper returns. One test reads the feed served by a local test server
 * seeded from a JSON file. The other writes a two-item RSS file and points the setting at its file
 * URI.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetro.dxmarket.client.ui.news.NewsListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * The menu's news: the feed named by the news_feed_url setting (the stand-in's RSS here) is read
 * into the category's page, the newest item first and one section per day.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.close();
    }

    @Test
    public void theFeedOfTheSettingIsListedByDay() throws Exception {
        // The server's output goes to an in-memory stream that is never read, which keeps test
        // logs quiet.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7), new PrintStream(new ByteArrayOutputStream())).start(0, 0, 50);
        DayGroupedAdapter list = listOf("http://127.0.0.1:" + server.balancerPort() + "/news");

        assertEquals(5, list.getCount());
        assertEquals("Stocks open higher as tech rallies", list.getItem(0).name);
        // Only a lower bound on the section count is checked, not an exact number.
        assertTrue(list.getSections().length >= 3);
    }

    @Test
    public void anItemWithARelativeLinkIsListedWithoutItAndTheOthersStay() throws Exception {
        File feed = File.createTempFile("news", ".xml");
        Files.write(feed.toPath(), ("<rss><channel>"
                + "<item><title>Oil</title><link>https://news.example/oil</link><pubDate>Mon, 14 Dec 2026 09:00:00 +0000</pubDate></item>"
                + "<item><title>Gold</title><link>/markets/gold</link><pubDate>Mon, 14 Dec 2026 08:00:00 +0000</pubDate></item>"
                + "</channel></rss>").getBytes("UTF-8"));
        // A file: URI serves as the feed address just as an http one does.
        DayGroupedAdapter list = listOf(feed.toURI().toString());

        // Both items must stay, because a relative link must not drop its item. Oil's 09:00
        // pubDate is newer than Gold's 08:00, so Oil is listed first.
        assertEquals(2, list.getCount());
        assertEquals("https://news.example/oil", list.getItem(0).id);
        assertEquals("Gold", list.getItem(1).name);
        // The item whose link could not be made absolute is listed with an empty id.
        assertEquals("", list.getItem(1).id);
    }

    /** The first page of the news list, loaded from the feed at this address. */
    private static DayGroupedAdapter listOf(String feedUrl) {
        DxMarketApplication app = (DxMarketApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the page built next already sees the new address.
        app.getSharedPreferences("!DXprefs!", Context.MODE_PRIVATE).edit()
                .putString("news_feed_url", feedUrl).commit();
        NewsListPagerAdapter adapter = new NewsListPagerAdapter(app, new NewsStore(app));
        // Makes AsyncTask work run on the calling thread. It must be set before instantiateItem
        // starts the load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SwipeRefreshLayout page = (SwipeRefreshLayout) adapter.instantiateItem(new FrameLayout(app), 0);
        // Delivers the results posted back to the main thread before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list view is taken as the page's last child.
        return ((NewsListView) page.getChildAt(page.getChildCount() - 1)).getAdapter();
    }
}
