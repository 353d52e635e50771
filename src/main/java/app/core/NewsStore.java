package app.core;

import android.content.Context;
import android.net.Uri;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.news.category.BaseNewsCategoriesHolder;

import java.util.concurrent.ConcurrentHashMap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds news lists per category plus the set of items already visited.
 */
public class NewsStore
    extends DataHolderBase {
  /**
   * Concurrent map, so category lists can be read and replaced from different threads without
   * external locking.
   */
  public final ConcurrentHashMap<NewsKey, List<TimestampedKey>> newsByCategory =
      new ConcurrentHashMap<>();

  public final Set<String> visitedNews = new HashSet<>();

  /** Address of the news feed: the "news_feed_url" setting, the public feed while it is not set. */
  public String feedUrl;

  public NewsStore(DxMarketApplication application) {
    super(application);
    // The preference is read once here, so a later change to it takes effect only in a new
    // instance.
    feedUrl = application.getSharedPreferences("!DXprefs!", Context.MODE_PRIVATE)
        .getString("news_feed_url", "https://news.google.com/?output=rss");
  }

  public final TimestampedKey createNewsItem(NewsItem newsItem, NewsKey category) {
    String identifier = newsItem.id;
    String headline = newsItem.headline;
    // A null link becomes an empty string, so Uri.parse and the resulting key always get a
    // non-null value.
    String url = newsItem.url == null ? "" : newsItem.url.toString();
    // The cast requires category to be a NewsEnum; any other NewsKey throws ClassCastException.
    BaseNewsCategoriesHolder.NewsEnum newsEnum = (BaseNewsCategoriesHolder.NewsEnum) category;
    String thumbnail = "https://www.google.com/s2/favicons?domain=news.google.com";
    // Builds the favicon address from the host of the link's url query parameter; when building
    // that URL fails with MalformedURLException, the default favicon address set above stays.
    try {
      //noinspection JavaNetUriHostCreation
      thumbnail = "https://www.google.com/s2/favicons?domain=" +
          new URL(Uri.parse(url).getQueryParameter("url")).getHost();
    } catch (MalformedURLException ignore) {
    }
    // The item's time is taken as milliseconds since the epoch.
    Date created = new Date(newsItem.time);
    // The provider label comes from a string resource of the host.
    String providerNewsProperty = host.getString(R.string.news_google);
    return new TimestampedKey(identifier,
        headline,
        url,
        thumbnail,
        created,
        providerNewsProperty,
        true);
  }
}
