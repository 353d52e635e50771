/*
 * A minimal push-source contract: subscribe registers an RxJava Observer for values of T.
 */
package app.core;

import io.reactivex.Observer;

public interface Observable<T> {
    void subscribe(Observer<? super T> observer);
}
