package app.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts an ActionFactory call with one argument to observable or single subscribers; the int
 * constructor argument is ignored.
 */
public final class PerformAsAdapter implements ObservableOnSubscribe, SingleOnSubscribe {
    public final Object $argument;
    public final ActionFactory $this_performAsObservable;

    public PerformAsAdapter(ActionFactory actionFactory, Object obj, int i) {
        this.$this_performAsObservable = actionFactory;
        this.$argument = obj;
    }

    @Override
    public void subscribe(ObservableEmitter resultEmitter) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsObservable");
        t.createActionId(obj, new EmitterAdapter(resultEmitter));
    }

    @Override
    public void subscribe(SingleEmitter sink) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsSingle");
        t.createActionId(obj, new EmitterObserver(sink));
    }
}
