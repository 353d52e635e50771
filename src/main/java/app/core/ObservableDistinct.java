/*
 * Implements a distinct operator for reactive streams: an item goes downstream only when its
 * selected key is newly added to a per-subscriber collection. On subscription it calls the
 * supplier for a collection and fails the subscriber at once if the supplier throws or returns
 * null. DistinctObserver checks keys both for pushed items and for items polled in fused mode. It
 * clears the collection on completion, error or queue clear.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ObservableDistinct<T, K> extends PublisherOperator<T, T> {
    public final Callable<? extends Collection<? super K>> collectionSupplier;
    public final Function<? super T, K> keySelector;

    public ObservableDistinct(Source<T> source, Function<? super T, K> function, Callable<? extends Collection<? super K>> callable) {
        super(source);
        this.keySelector = function;
        this.collectionSupplier = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> subscriber) {
        Collection collection;
        try {
            Object supplied = this.collectionSupplier.call();
            Objects.requireNonNull(supplied, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
            collection = (Collection) supplied;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // The observer must receive onSubscribe before onError, so an empty disposable is
            // passed first.
            subscriber.onSubscribe(EmptyDisposable.INSTANCE);
            subscriber.onError(th);
            return;
        }
        this.source.subscribe(new DistinctObserver<>(subscriber, this.keySelector, collection));
    }

    public static final class DistinctObserver<T, K> extends BasicFuseableObserver<T, T> {
        public final Collection<? super K> collection;
        public final Function<? super T, K> keySelector;

        public DistinctObserver(Observer<? super T> subscriber, Function<? super T, K> function, Collection<? super K> collection) {
            super(subscriber);
            this.keySelector = function;
            this.collection = collection;
        }

        @Override
        public void onNext(T obj) {
            if (!this.done) {
                // Mode 0 means no fusion, so the key is checked here. In fused mode the item waits
                // in the upstream queue, and the null only tells downstream to call poll, which
                // does the filtering.
                if (this.sourceMode == 0) {
                    boolean added;
                    try {
                        K requireNonNull = this.keySelector.apply(obj);
                        Objects.requireNonNull(requireNonNull, "The keySelector returned a null key");
                        // With a set-like collection, add returns false for a key already present,
                        // so the item is dropped; for example, keys a, b, a let only the first two
                        // items through.
                        added = this.collection.add(requireNonNull);
                    } catch (Throwable th) {
                        fail(th);
                        return;
                    }
                    if (added) {
                        this.downstream.onNext(obj);
                    }
                } else {
                    this.downstream.onNext((T) null);
                }
            }
        }

        @Override
        public T poll() throws Exception {
            T poll;
            // Keeps pulling from the fused queue until an item's key is newly added or the queue
            // is empty; on an empty queue it returns null.
            do {
                poll = (T) this.qd.poll();
                if (poll == null) {
                    break;
                }
            } while (!this.collection.add(Objects.requireNonNull(this.keySelector.apply(poll), "The keySelector returned a null key")));
            return poll;
        }

        @Override
        public int requestFusion(int i) {
            // Fusion is granted only when the requester does not need a thread boundary, because
            // poll runs the key selector on whatever thread calls it.
            return transitiveBoundaryFusion(i);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.collection.clear();
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
            // An error arriving after termination goes to the global plugin handler instead of
            // downstream.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.collection.clear();
            this.downstream.onError(th);
        }

        @Override
        public void clear() {
            this.collection.clear();
            super.clear();
        }
    }
}
