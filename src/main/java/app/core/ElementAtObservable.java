/*
 * Observable operator that forwards only the element at a zero-based position from its source,
 * then completes. Each subscription wraps the downstream observer in an ElementAtObserver that
 * counts items. When the count reaches the index, the observer disposes upstream and emits that
 * item followed by completion. If the source ends first, downstream gets NoSuchElementException
 * when errorOnEmpty is set, otherwise a plain completion.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class ElementAtObservable<T> extends PublisherOperator<T, T> {
    public final long index;
    public final boolean errorOnEmpty;

    public ElementAtObservable(Source<T> source, long index, T defaultValue, boolean errorOnEmpty) {
        super(source);
        this.index = index;
        this.errorOnEmpty = errorOnEmpty;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ElementAtObserver<>(observer, this.index, null, this.errorOnEmpty));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public long count;
        public final boolean errorOnEmptyFlag;
        public boolean done;
        public final Observer<? super T> downstream;
        public Disposable upstream;
        public final long targetIndex;

        public ElementAtObserver(Observer<? super T> downstream, long targetIndex, T defaultValue, boolean errorOnEmpty) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.errorOnEmptyFlag = errorOnEmpty;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate accepts only the first Disposable and rejects a repeat, so
            // downstream.onSubscribe runs once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                long current = this.count;
                // Example: with targetIndex 2, items a, b and c see counts 0, 1 and 2, so c is
                // emitted; later items are ignored because done is set.
                if (current == this.targetIndex) {
                    this.done = true;
                    // The source is stopped before the value and the completion are passed
                    // downstream.
                    this.upstream.dispose();
                    this.downstream.onNext(t);
                    this.downstream.onComplete();
                    return;
                }
                this.count = current + 1;
            }
        }

        @Override
        public void onError(Throwable th) {
            // After a terminal event the error cannot go downstream, so it goes to the global
            // RxJavaPlugins handler instead.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            // If done is already true, the element was emitted and completion sent, so nothing
            // more happens here.
            if (!this.done) {
                this.done = true;
                if (this.errorOnEmptyFlag) {
                    this.downstream.onError(new NoSuchElementException());
                } else {
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
