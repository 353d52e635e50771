/*
 * Bridges a ContextPositionPresenter to RxJava in two ways. As a Function, it maps each incoming
 * string to the presenter's inputSubject, started with the saved value when one exists and with
 * that string otherwise. As an ObservableOnSubscribe, it adds a SearchObserverCallback to the
 * presenter's model for each subscriber. It also attaches a ListenerCancelAction for that callback
 * to run on disposal, and emits the presenter's current options first.
 */
package app.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class SymbolSearchEmitter implements Function<String, Observable<String>>, ObservableOnSubscribe<PositionSizeViewModel.PositionSizeOptions> {
    public final ContextPositionPresenter owner;

    public SymbolSearchEmitter(ContextPositionPresenter contextPositionPresenter, int i) {
        this.owner = contextPositionPresenter;
    }

    @Override
    public Observable<String> apply(String obj) {
        ContextPositionPresenter contextPositionPresenter = this.owner;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(contextPositionPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        Observable<String> inputSubject = contextPositionPresenter.inputSubject;
        String savedValue = contextPositionPresenter.savedValue;
        // For example, a saved value A wins over an incoming B; with nothing saved, B is emitted
        // first.
        if (savedValue == null) {
            savedValue = str;
        }
        return inputSubject.startWith(savedValue);
    }

    @Override
    public void subscribe(ObservableEmitter<PositionSizeViewModel.PositionSizeOptions> resultEmitter) {
        ContextPositionPresenter contextPositionPresenter = this.owner;
        Intrinsics.checkNotNullParameter(contextPositionPresenter, "this$0");
        SearchObserverCallback searchObserver = new SearchObserverCallback(contextPositionPresenter, resultEmitter);
        contextPositionPresenter.model.addCallback(searchObserver);
        // setCancellable runs this action once the subscriber disposes, pairing with the
        // addCallback call above.
        ListenerCancelAction cancelAction = new ListenerCancelAction(contextPositionPresenter, searchObserver);
        resultEmitter.setCancellable(cancelAction);
        PositionSizeViewModel.PositionSizeOptions positionSizeOptions = contextPositionPresenter.inputListener;
        // Current options are emitted at once, but only when they exist and the emitter is not disposed.
        if (positionSizeOptions != null && !resultEmitter.isDisposed()) {
            resultEmitter.onNext(positionSizeOptions);
        }
    }
}
