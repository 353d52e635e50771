/*
 * Base for observables of R derived from an upstream Observable of T, which is kept for
 * subclasses.
 */
package app.core;

public abstract class MappedSource<T, R> extends AbstractObservable<R> {

    public final Observable<T> upstream;

    public MappedSource(Observable<T> upstream) {
        this.upstream = upstream;
    }
}
