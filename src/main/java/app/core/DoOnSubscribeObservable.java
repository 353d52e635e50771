/*
 * A Single that runs a callback with the upstream Disposable before passing that Disposable
 * downstream. If the callback throws, the upstream is disposed, and the downstream receives an
 * empty disposable and then the error. After that, a later success from upstream is dropped, and a
 * later error is sent to RxJavaUtils.onError instead of downstream.
 */
package app.core;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnSubscribeObservable<T> extends Single<T> {

    public final SingleSource<T> source;
    public final Consumer<? super Disposable> onSubscribe;

    public DoOnSubscribeObservable(SingleSource<T> source, Consumer<? super Disposable> onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSubscribeObserver<>(observer, onSubscribe));
    }

    public static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;
        public final Consumer<? super Disposable> onSubscribe;

        /**
         * Set only when the subscribe callback threw; the downstream has then already had its
         * terminal error, so it must get no further signals.
         */
        public boolean done;

        public DoOnSubscribeObserver(SingleObserver<? super T> downstream, Consumer<? super Disposable> onSubscribe) {
            this.downstream = downstream;
            this.onSubscribe = onSubscribe;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once instead of being delivered as onError.
                Exceptions.throwIfFatal(ex);
                done = true;
                d.dispose();
                // The Rx protocol requires onSubscribe before onError, so an empty disposable is
                // sent first.
                downstream.onSubscribe(EmptyDisposable.INSTANCE);
                downstream.onError(ex);
                return;
            }

            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            if (done) {
                return;
            }
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Once done, the downstream has already had onError and can't take a second one,
                // so this error goes to RxJavaUtils.onError.
                RxJavaUtils.onError(t);
                return;
            }
            downstream.onError(t);
        }

    }
}
