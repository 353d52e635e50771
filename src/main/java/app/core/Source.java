/*
 * Push-source contract: subscribe attaches an RxJava Observer that will receive T values.
 */
package app.core;

import io.reactivex.Observer;

public interface Source<T> {
    void subscribe(Observer<? super T> observer);
}
