/*
 * RxJava filter operator: each subscriber gets a FilterSubscriber that forwards only values for
 * which the predicate returns true. An exception from the predicate goes to fail, which disposes
 * the upstream and signals the error downstream. In fused mode, filtering happens inside poll
 * instead.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class ObservableFilter<T> extends PublisherOperator<T, T> {
    public final Predicate<? super T> predicate;

    public ObservableFilter(Source<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> child) {
        this.source.subscribe(new FilterSubscriber<>(child, this.predicate));
    }

    public static final class FilterSubscriber<T> extends BasicFuseableObserver<T, T> {
        public final Predicate<? super T> filter;

        public FilterSubscriber(Observer<? super T> child, Predicate<? super T> filter) {
            super(child);
            this.filter = filter;
        }

        @Override
        public void onNext(T value) {
            // Mode 0 means no fusion: values are pushed and tested here.
            if (sourceMode == 0) {
                boolean passed;
                try {
                    passed = filter.test(value);
                } catch (Throwable e) {
                    fail(e);
                    return;
                }
                if (passed) {
                    downstream.onNext(value);
                }
            } else {
                // In fused mode the downstream pulls the values through poll()
                downstream.onNext(null);
            }
        }

        @Override
        public T poll() throws Exception {
            Object value;
            do {
                value = qd.poll();
            } while (value != null && !filter.test((T) value));
            return (T) value;
        }

        @Override
        public int requestFusion(int mode) {
            // Boundary fusion is declined so that the predicate is not moved onto the thread that
            // drains the queue.
            return transitiveBoundaryFusion(mode);
        }
    }
}
