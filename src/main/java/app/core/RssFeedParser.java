/*
 * Parses an RSS stream from the feed URL into NewsItem objects, using android.sax listeners on
 * rss/channel/item. The child elements title, link, description and pubDate each feed one field
 * index into a single shared NewsItem. The item-end listener receives that item and the result
 * list.
 */
package app.core;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

public class RssFeedParser extends FeedReader {

    public RssFeedParser(String feedUrl) {
        super(feedUrl);
    }

    public List<NewsItem> parse() {
        // Shared by all five listeners created below.
        NewsItem currentNewsItem = new NewsItem();
        RootElement root = new RootElement("rss");
        final List<NewsItem> newsList = new ArrayList<>();
        Element channel = root.getChild("channel");
        Element item = channel.getChild("item");
        item.setEndElementListener(new ItemEndListener(newsList, currentNewsItem));
        // Field indexes: 0 is title, 1 is link, 2 is description, 3 is pubDate.
        item.getChild("title").setEndTextElementListener(new ItemFieldListener(currentNewsItem, 0));
        item.getChild("link").setEndTextElementListener(new ItemFieldListener(currentNewsItem, 1));
        item.getChild("description").setEndTextElementListener(new ItemFieldListener(currentNewsItem, 2));
        item.getChild("pubDate").setEndTextElementListener(new ItemFieldListener(currentNewsItem, 3));
        try {
            Xml.parse(openStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            // Any parse or stream failure is rethrown unchecked, so no partial list is returned.
            throw new RuntimeException(e);
        }
        return newsList;
    }
    
}
