/*
 * A mutable record of one feed entry; copy lets the parser keep filling one instance while each
 * stored item stays separate.
 */
package app.core;

import java.net.URL;

/**
 * One entry of a news feed, as RssFeedParser reads it: its title (the text a row shows, which
 * also tells items apart), its description, its link and its publication time.
 */
public class NewsItem {
    public String id;
    public String headline;
    public URL url;
    /** Milliseconds since the epoch; 0 when the feed gave no readable date. */
    public long time;

    /**
     * A new item with the same fields, so that the parser can reuse this one for the next entry.
     */
    public NewsItem copy() {
        // A shallow copy: the new item shares the same URL object.
        NewsItem item = new NewsItem();
        item.id = id;
        item.headline = headline;
        item.url = url;
        item.time = time;
        return item;
    }
}
