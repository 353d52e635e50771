package app.core;

import io.reactivex.internal.operators.observable.ObservableCreate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts an ActionFactory call with one argument to observable or single subscribers; the int
 * constructor argument is ignored.
 */
public final class PerformAsAdapter implements ActionSubscriber, ResultSubscriber {
    public final Object $argument;
    public final ActionFactory $this_performAsObservable;

    public PerformAsAdapter(ActionFactory actionFactory, Object obj, int i) {
        this.$this_performAsObservable = actionFactory;
        this.$argument = obj;
    }

    @Override
    public void subscribeObservable(ResultEmitter resultEmitter) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsObservable");
        // The handle is registered on the emitter before the action starts.
        ActionCancellation.Handle handle = new ActionCancellation.Handle<>();
        ((ObservableCreate.CreateEmitter) resultEmitter).b(handle);
        t.createActionId(obj, new EmitterAdapter(resultEmitter));
    }

    @Override
    public void subscribeSingle(ResultSink sink) {
        ActionFactory t = this.$this_performAsObservable;
        Object obj = this.$argument;
        Intrinsics.checkNotNullParameter(t, "$this_performAsSingle");
        t.createActionId(obj, new EmitterObserver(sink));
    }
}
