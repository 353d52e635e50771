/*
 * Base for observables that subclasses connect through connect(), which receives a callback for
 * the connection's Disposable. publish() and share() wrap this instance so several observers can
 * share it.
 */
package app.core;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class BaseObservable<T> extends Observable2<T> {
    public Observable2<T> publish() {
        Consumer2 consumer2 = Functions.d;
        return new AutoConnectObservable<>(this, 1, consumer2);
    }

    public Observable2<T> share() {
        // When this type exposes an upstream through HasSource, that upstream is republished and
        // ref-counted. Otherwise this instance itself is ref-counted.
        return new ObservableRefCount<>(this instanceof HasSource ? new ObservablePublishAlt<>(((HasSource) this).source()) : this);
    }

    public abstract void connect(Consumer2<? super Disposable> connection);
}
