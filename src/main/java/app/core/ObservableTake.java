/*
 * Implements a take operator for RxJava observables: it forwards at most count items and then
 * completes. subscribeActual wraps the downstream observer in a TakeObserver, which hands itself
 * to downstream as the Disposable. The done flag makes the first terminal event final: later items
 * are dropped and later errors go to the global handler. Reaching the limit disposes the upstream
 * so it stops producing.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ObservableTake<T> extends PublisherOperator<T, T> {
    public final long count;

    public ObservableTake(Source<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new TakeObserver<>(observer, count));
    }

    public static final class TakeObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public long remaining;
        public Disposable upstream;
        public boolean done;

        public TakeObserver(Observer<? super T> actual, long count) {
            this.downstream = actual;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription while an upstream is already set.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // A count of 0 disposes the upstream at once and completes downstream with an
                // empty disposable, so no item is ever forwarded.
                if (remaining == 0L) {
                    done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                // Example with count 2: the first item sees r=2, leaves 1 and is forwarded; the
                // second sees r=1, leaves 0, is forwarded and then completes. Any later item is
                // dropped by done.
                long r = remaining;
                remaining = r - 1;
                if (r > 0) {
                    // The stop flag is taken before forwarding, so completion follows the last
                    // item only after downstream has received it.
                    boolean stop = remaining == 0;

                    downstream.onNext(t);

                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal event may not reach downstream, so an error after completion
                // goes to the global error handler.
                RxJavaUtils.onError(t);
            } else {
                done = true;
                upstream.dispose();
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Disposing the upstream stops further production once the limit is reached.
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The upstream is always set before downstream receives this disposable in
            // onSubscribe, so the delegation has a target.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
