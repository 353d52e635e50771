/*
 * A Completable that turns an upstream error into completion when the predicate accepts it. Errors
 * the predicate rejects, and normal completion, pass downstream unchanged.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import io.reactivex.exceptions.CompositeException;

public final class OnErrorPredicateObservable extends Completable {

    public final CompletableSource source;

    public final Predicate<? super Throwable> predicate;

    public OnErrorPredicateObservable(CompletableSource source, Predicate<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new OnErrorPredicateObserver(observer));
    }

    /**
     * A non-static inner class, so each observer reads the predicate of the instance that created
     * it.
     */
    public final class OnErrorPredicateObserver implements CompletableObserver {

        public final CompletableObserver downstream;

        public OnErrorPredicateObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            boolean v;
            try {
                v = predicate.test(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the predicate itself throws, downstream gets one CompositeException holding
                // both the original error and the predicate's own.
                downstream.onError(new CompositeException(t, ex));
                return;
            }

            // Example: with a predicate that accepts only IOException, an IOException completes
            // the stream and any other error is forwarded.
            if (v) {
                downstream.onComplete();
            } else {
                downstream.onError(t);
            }
        }
    }
}
