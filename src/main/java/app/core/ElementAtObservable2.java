/*
 * Emits, as a Maybe, the element at a zero-based index of an upstream Source, or completes empty
 * if the source ends first. ElementAtObserver counts onNext calls. On the matching call it
 * disposes upstream and signals success. Its done flag drops signals that arrive after a terminal
 * event. fuseToObservable passes the same source and index to ElementAtObservable.
 */
package app.core;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;

public final class ElementAtObservable2<T> extends Maybe<T> implements FuseToObservable<T> {

    public final long index;

    public final Source<T> source;

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final long index;

        public Disposable upstream;

        /**
         * Number of elements already seen. It is compared with index before it is incremented.
         */
        public long count;

        /**
         * Set on the first terminal outcome. Later onNext and onComplete calls are ignored, and a
         * late onError goes to the global handler.
         */
        public boolean done;

        public ElementAtObserver(MaybeObserver<? super T> downstream, long index) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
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
            // Needs onSubscribe to have run first, because upstream is only assigned there.
            this.upstream.dispose();
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                long j = this.count;
                // Example: index 2 skips the first two items (count 0 and 1) and succeeds with the
                // third, when count equals 2.
                if (j == this.index) {
                    this.done = true;
                    // Upstream is disposed before onSuccess so no further items are produced once
                    // the answer is known.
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
    public Observable<T> fuseToObservable() {
        return new ElementAtObservable<>(this.source, this.index, null, false);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new ElementAtObserver<>(observer, this.index));
    }
}
