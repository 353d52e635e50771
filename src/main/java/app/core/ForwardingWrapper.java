/*
 * Base for okio Sources that wrap another Source, passing timeout and close to the wrapped
 * delegate; subclasses supply read.
 */
package app.core;

import java.io.IOException;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingWrapper implements Source {
    public final Source delegate;

    public ForwardingWrapper(Source tc) {
        // A null delegate is rejected at construction, so every forwarded call has a target.
        if (tc != null) {
            this.delegate = tc;
            return;
        }
        throw new IllegalArgumentException("delegate == null");
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
