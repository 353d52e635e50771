/*
 * Wraps an InputStream in StreamHolder, adding only the typed constructor.
 */
package app.core;

import java.io.InputStream;

public class StreamSource extends StreamHolder<InputStream> {

    public StreamSource(InputStream in) {
        super(in);
    }
}
