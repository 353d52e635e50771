/*
 * Fills one field of a NewsItem from the trimmed body text of an element's end. The field number
 * given at construction picks the target: 0 sets id, 1 sets url, 2 sets headline, and any other
 * number parses the text as a date into time.
 */
package app.core;

import android.sax.EndTextElementListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads one field of a feed's item into the item: 0 title, 1 link (null when it is no absolute
 * URL), 2 description, 3 pubDate (RFC 822 date).
 */
public final class ItemFieldListener implements EndTextElementListener {
    /**
     * The item this listener writes into; several listeners can share one item, each with its own
     * field number.
     */
    public final NewsItem item;
    public final int field;

    public ItemFieldListener(NewsItem item, int field) {
        this.item = item;
        this.field = field;
    }

    @Override
    public void end(String body) {
        String text = body.trim();
        switch (field) {
            case 0:
                item.id = text;
                return;
            case 1:
                try {
                    // A link without a scheme, such as /markets/gold, throws MalformedURLException
                    // and leaves url null instead of failing the parse.
                    item.url = new URL(text);
                } catch (MalformedURLException e) {
                    item.url = null;
                }
                return;
            case 2:
                item.headline = text;
                return;
            default:
                try {
                    // Locale.US keeps English day and month names parsable whatever the device
                    // locale. A failed parse stores 0.
                    item.time = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text).getTime();
                } catch (ParseException e) {
                    item.time = 0L;
                }
        }
    }
}
