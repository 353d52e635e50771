/*
 * Called once at each item end. The list grows by whatever copy() returns for the item the field
 * listeners fill, so entries stay in the feed's order.
 */
package app.core;

import android.sax.EndElementListener;

import java.util.List;

/**
 * At the end of a feed's item, adds a copy of the item its fields were read into to the list.
 */
public final class ItemEndListener implements EndElementListener {
    public final List<NewsItem> newsList;
    public final NewsItem currentNewsItem;

    public ItemEndListener(List<NewsItem> newsList, NewsItem currentNewsItem) {
        this.newsList = newsList;
        this.currentNewsItem = currentNewsItem;
    }

    @Override
    public void end() {
        newsList.add(currentNewsItem.copy());
    }
}
