/*
 * Observer contract in RxJava style: it receives a Disposable, then items, and finally an error or
 * completion.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public interface ResultCallback4<T> {
    void onSubscribe(Disposable t);

    void onError(Throwable e);

    void onComplete();

    void onNext(T t);
}
