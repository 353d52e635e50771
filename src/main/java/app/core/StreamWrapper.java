/*
 * Specializes StreamHolder to OutputStream and passes the given stream unchanged to the
 * superclass.
 */
package app.core;

import java.io.OutputStream;

public class StreamWrapper extends StreamHolder<OutputStream> {
    public StreamWrapper(OutputStream stream) {
        super(stream);
    }
}
