/*
 * Starts an action each time an RxJava Observable or Single is subscribed. Each subscribe passes
 * the stored argument to createActionId together with an adapter around the emitter, and the
 * results reach the subscriber through that adapter. Every new subscription starts the action
 * again.
 */
package app.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class PerformAsAdapter<X, Y> implements ObservableOnSubscribe<RequestResult<X, Y>>, SingleOnSubscribe<RequestResult<X, Y>> {
    public final Object $argument;
    public final ActionFactory<X, Y> $this_performAsObservable;

    public PerformAsAdapter(ActionFactory<X, Y> actionFactory, Object obj, int i) {
        this.$this_performAsObservable = actionFactory;
        this.$argument = obj;
    }

    @Override
    public void subscribe(ObservableEmitter<RequestResult<X, Y>> resultEmitter) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsObservable");
        // Observable emitters are wrapped in EmitterAdapter; the Single overload below uses
        // EmitterObserver instead.
        t.createActionId(obj, new EmitterAdapter((ObservableEmitter) resultEmitter));
    }

    @Override
    public void subscribe(SingleEmitter<RequestResult<X, Y>> sink) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsSingle");
        t.createActionId(obj, new EmitterObserver((SingleEmitter) sink));
    }
}
