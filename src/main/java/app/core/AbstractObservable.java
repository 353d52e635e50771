/*
 * Base for Reactive Streams publishers. subscribe rejects a null subscriber and then delegates to
 * subscribeActual. A NullPointerException passes through unchanged and fatal errors are rethrown.
 * Any other failure is reported to RxJavaPlugins and then rethrown wrapped in a
 * NullPointerException.
 */
package app.core;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.Objects;

public abstract class AbstractObservable<T> implements Publisher<T> {

    public static final int BUFFER_SIZE;

    static {
        // Read from the rx2.buffer-size property, defaulting to 128 and floored at 1, so a setting
        // of 0 or -4 gives 1.
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }

    public final void subscribe(Subscriber<? super T> s) {
        Objects.requireNonNull(s, "s is null");
        try {
            this.subscribeActual(s);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(Subscriber<? super T> subscriber);
}
