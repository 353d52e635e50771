package app.core;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the adapter and refresh views for the task's life, hence the leak warning suppression.
 */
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
            RssReader reader = new RssReader("https://news.google.com/?output=rss");
            // The timing readings are discarded.
            System.currentTimeMillis();
            List<RssItem> items = reader.readItems();
            System.currentTimeMillis();
            ArrayList converted = new ArrayList<>(items.size());
            data = converted;
            for (RssItem item : items) {
                converted.add(store.toNewsItem(item, key));
            }
        } catch (Throwable e) {
            Log.e("AndroidNews", e.getMessage(), e);
            data = Collections.emptyList();
        }

        // Only a non-empty fetch replaces the cache and fires a change event; an empty or failed
        // fetch returns the last cached items for this key, or an empty list.
        if (data.size() > 0) {
            store.cache.put(key, data);
            store.eventBus.fire(new DataHolderChangedEvent(store, store, "MAP_KEY_"));
        } else {
            List<NewsItem> cached = store.cache.get(key);
            data = cached == null ? Collections.emptyList() : cached;
        }
        return data;
    }

    @Override
    public void onPostExecute(List list) {
        callback.setGroupedItems(key, list);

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
