package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits only the item at the zero-based index, or completes empty if the source ends first.
 */
public final class ElementAtObservable2<T> extends MaybeBase<T> implements ObservableFusable<T> {

    public final long index;

    public final Source<T> source;

    public static final class ElementAtObserver<T> implements ValueObserver<T>, Disposable {

        public final ResultCallback4<? super T> downstream;

        public final long index;

        public Disposable upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(ResultCallback4<? super T> downstream, long index) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public void onComplete() {
            // A completion that arrives before the index is reached gives the downstream an empty
            // result.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
            // Errors after a result or completion go to the global handler, because the downstream
            // must get only one terminal signal.
            if (this.done) {
                RxJavaUtils.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                long j = this.count;
                // count only advances on skipped items. With index 2, the third onNext succeeds
                // and unsubscribes from the source.
                if (j == this.index) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = j + 1;
            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }

    public ElementAtObservable2(Source<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public ObservableBase<T> toObservable() {
        return new ElementAtObservable<>(this.source, this.index, null, false);
    }

    @Override
    public void subscribeActual(ResultCallback4<? super T> observer) {
        this.source.subscribe(new ElementAtObserver<>(observer, this.index));
    }
}
