/*
 * Builds one news category page: a list view fed by the shared store, wrapped in a pull-to-refresh
 * layout whose listener starts a load task. load shows the store's cached items for the key first,
 * then triggers the same refresh a pull does, so both paths load the same way.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetro.dxmarket.client.ui.news.NewsListView;

import java.util.List;

/**
 * One page of the news list: the category's list under a pull-to-refresh layout. The page loads
 * its news when built and again on each pull.
 */
public class NewsListController {
    public final NewsStore store;
    public final NewsKey key;
    public final NewsListView listView;
    public final RefreshListener refreshListener;

    public NewsListController(Context context, NewsStore store, NewsKey key, ViewHolderConfig host) {
        this.store = store;
        this.key = key;
        listView = new NewsListView(context, null);
        // The adapter reads news from the same store the controller holds.
        listView.getAdapter().newsStore = store;
        // The list's clicks go on to the hosting screen.
        if (host != null) {
            listView.getPerformer().addListener(host);
        }
        SwipeRefreshLayout layout = new SwipeRefreshLayout(context);
        layout.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener keeps the layout, and getView returns it from there; this is the only
        // reference to the layout kept.
        refreshListener = new RefreshListener(layout);
        layout.setOnRefreshListener(refreshListener);
    }

    public SwipeRefreshLayout getView() {
        return refreshListener.swipeRefreshLayout;
    }

    /**
     * Shows what the store already holds for the category, then loads it afresh.
     */
    public void load() {
        List<TimestampedKey> cached = store.newsByCategory.get(key);
        // With nothing cached for the key, the list is left as it is before the refresh starts.
        if (cached != null) {
            listView.getAdapter().setGroupedItems(key, cached);
        }
        refreshListener.onRefresh();
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, RefreshCallback {
        public final SwipeRefreshLayout swipeRefreshLayout;

        public RefreshListener(SwipeRefreshLayout swipeRefreshLayout) {
            this.swipeRefreshLayout = swipeRefreshLayout;
        }

        @Override
        public void onRefresh() {
            // Each refresh, by pull or by load, builds a new task with this listener as its
            // callback.
            new NewsLoadTask(store, key, listView.getAdapter(), this).execute();
        }
    }
}
