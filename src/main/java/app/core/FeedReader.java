/*
 * Gives feed parsers a validated URL and a way to open its input stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of the feed parsers: holds the feed's address and opens it.
 */
public abstract class FeedReader {
    public final URL feedUrl;

    protected FeedReader(String feedUrl) {
        try {
            this.feedUrl = new URL(feedUrl);
        } catch (MalformedURLException e) {
            // A malformed address fails construction with IllegalArgumentException wrapping the
            // cause, so an instance always holds a parsed URL.
            throw new IllegalArgumentException(e);
        }
    }

    protected InputStream openStream() throws IOException {
        // Each call opens a new connection, and the caller must close the returned stream.
        return feedUrl.openConnection().getInputStream();
    }
}
