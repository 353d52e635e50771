package app.core;

import java.util.Objects;

/**
 * Base for publishers; subclasses implement subscribeActual.
 */
public abstract class AbstractObservable<T> implements EventPublisher<T> {

    public static final int BUFFER_SIZE;

    static {
        // The system property can override the default of 128; values below 1 are raised to 1.
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }

    public final void subscribe(EventSubscriber<? super T> s) {
        Objects.requireNonNull(s, "s is null");
        try {
            this.subscribeActual(s);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown first; others are reported and then wrapped as the cause
            // of an NPE, the only exception subscribe is allowed to throw.
            EntryPoints.throwIfFatal(e);
            ErrorReporter.report(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(EventReceiver<? super T> subscriber);
}
