/*
 * Base for observables of R derived from an upstream observable of T; the source is fixed at
 * construction, and a null source throws NullPointerException with the message "source is null".
 */
package app.core;

import java.util.Objects;

public abstract class SourceTransform<T, R> extends AbstractObservable<R> {

    public final AbstractObservable<T> source;

    public SourceTransform(AbstractObservable<T> source) {
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
