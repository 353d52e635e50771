/*
 * Groups several RxJava callbacks for closing a position, all acting on one
 * PositionCloseExchangeImpl. subscribe registers a validator callback on the owner's model that
 * emits into the subscriber. run disposes the model. apply, chosen by kind, either turns account
 * data into a new observable built from AccountObservableSource, or maps the model's state stream
 * into RxOptional wrappers.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import io.reactivex.functions.Function;

public final class PositionCloseHandler<T, R> implements Function<T, R>, Action, ObservableOnSubscribe<TextMessage> {
    /**
     * Selects the apply branch: 0 handles account data, and any other value handles a Boolean.
     */
    public final int kind;
    public final PositionCloseExchangeImpl owner;

    @Override
    public void subscribe(ObservableEmitter<TextMessage> resultEmitter) {
        PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
        Intrinsics.checkNotNullParameter(positionCloseExchangeImpl, "this$0");
        PositionCloseValidator closeCallback = new PositionCloseValidator(positionCloseExchangeImpl, resultEmitter);
        // The cancel action receives the same owner and callback, so cancelling the subscription
        // can act on the registered callback.
        positionCloseExchangeImpl.model.addCallback(closeCallback);
        resultEmitter.setCancellable(new ListenerCancelAction(positionCloseExchangeImpl, closeCallback));
    }

    @Override
    public void run() {
        PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
        Intrinsics.checkNotNullParameter(positionCloseExchangeImpl, "this$0");
        // Disposes the owner's model each time this action runs.
        positionCloseExchangeImpl.model.dispose();
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T obj) {
        switch (this.kind) {
            case 0:
                PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
                AccountData accountData = (AccountData) obj;
                Intrinsics.checkNotNullParameter(positionCloseExchangeImpl, "this$0");
                Intrinsics.checkNotNullParameter(accountData, "account");
                AccountObservableSource accountObservableSource = new AccountObservableSource(positionCloseExchangeImpl, accountData);
                // Each account value yields a new observable built around that account.
                return (R) new ObservableCreate<>(accountObservableSource);
            default:
                PositionCloseExchangeImpl positionCloseExchangeImpl2 = this.owner;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(positionCloseExchangeImpl2, "this$0");
                // The Boolean is only null-checked; true and false both switch to the model's
                // state stream.
                Intrinsics.checkNotNullParameter(bool, "it");
                Observable<OrderEditorRequester.EditorResult> dataStream = positionCloseExchangeImpl2.model.getStateObservable();
                // Each editor result is wrapped in an RxOptional, so downstream receives one value
                // type per item.
                Function<OrderEditorRequester.EditorResult, RxOptional<OrderEditorRequester.EditorResult>> mapper = RxOptional::new;
                Objects.requireNonNull(dataStream);
                return (R) new ObservableMap<>(dataStream, mapper);
        }
    }

    public PositionCloseHandler(PositionCloseExchangeImpl positionCloseExchangeImpl, int i) {
        this.kind = i;
        this.owner = positionCloseExchangeImpl;
    }
}
