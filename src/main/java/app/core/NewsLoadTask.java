/*
 * Loads a news feed on a background thread and hands the result to an adapter. onPreExecute posts
 * a SwipeRefreshAction with mode 0, and doInBackground parses the store's feed URL and converts
 * each item for the key. onPostExecute passes the list to the adapter and posts mode 1. A
 * non-empty parse replaces the store's cached list for the key and notifies listeners. An empty or
 * failed parse returns the cached list instead, or an empty list if there is none.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class NewsLoadTask extends AsyncTask<Void, Void, List> {

    public final DayGroupedAdapter callback;
    public final RefreshCallback refresher;
    public final NewsStore store;
    public final NewsKey key;

    public NewsLoadTask(NewsStore store, NewsKey key, DayGroupedAdapter callback, RefreshCallback refresher) {
        this.store = store;
        this.key = key;
        this.callback = callback;
        this.refresher = refresher;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List doInBackground(Void[] dataArray) {
        List data;
        try {
            RssFeedParser reader = new RssFeedParser(store.feedUrl);
            System.currentTimeMillis();
            List<NewsItem> items = reader.parse();
            System.currentTimeMillis();
            ArrayList converted = new ArrayList<>(items.size());
            data = converted;
            for (NewsItem item : items) {
                converted.add(store.createNewsItem(item, key));
            }
        } catch (Throwable e) {
            Log.e("AndroidNews", e.getMessage(), e);
            data = Collections.emptyList();
        }

        // Only a non-empty result overwrites the cache, so an empty feed never wipes items loaded
        // earlier.
        if (data.size() > 0) {
            store.newsByCategory.put(key, data);
            store.notifyChanged("MAP_KEY_");
        } else {
            List<TimestampedKey> cached = store.newsByCategory.get(key);
            data = cached == null ? Collections.emptyList() : cached;
        }
        return data;
    }

    @Override
    public void onPostExecute(List list) {
        callback.setGroupedItems(key, list);

        // The refresher is optional; when present it must be a NewsListController.RefreshListener
        // or the cast throws.
        if (refresher != null) {
            SwipeRefreshLayout layout = ((NewsListController.RefreshListener) refresher).swipeRefreshLayout;
            layout.post(new SwipeRefreshAction(layout, 1));
        }
    }

    @Override
    public void onPreExecute() {
        if (refresher != null) {
            SwipeRefreshLayout layout = ((NewsListController.RefreshListener) refresher).swipeRefreshLayout;
            layout.post(new SwipeRefreshAction(layout, 0));
        }
    }
}
