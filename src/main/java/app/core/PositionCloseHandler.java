package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.Objects;
import io.reactivex.functions.Function;

/**
 * Kind only affects apply. subscribe and run behave the same for every kind.
 */
public final class PositionCloseHandler implements Function, Action, EmitterSource {
    public final int kind;
    public final PositionCloseExchangeImpl owner;

    @Override
    public void subscribe(ResultEmitter resultEmitter) {
        PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
        Checks.parameterNotNull(positionCloseExchangeImpl, "this$0");
        // The callback stays registered until the emitter is disposed, and then the removal action
        // unregisters it.
        CloseCallback closeCallback = new CloseCallback(positionCloseExchangeImpl, resultEmitter);
        positionCloseExchangeImpl.model.addCallback(closeCallback);
        CloseCallbackRemoval closeCallbackRemoval = new CloseCallbackRemoval(positionCloseExchangeImpl, closeCallback);
        ((ObservableCreate.CreateEmitter) resultEmitter).c(closeCallbackRemoval);
    }

    @Override
    public void run() {
        PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
        Checks.parameterNotNull(positionCloseExchangeImpl, "this$0");
        // Disposes the shared model, which ends updates for every observer of it.
        positionCloseExchangeImpl.model.dispose();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 maps an account to a new observable source. Other kinds map a trigger to
                // the model's stream.
                PositionCloseExchangeImpl positionCloseExchangeImpl = this.owner;
                AccountData accountData = (AccountData) obj;
                Checks.parameterNotNull(positionCloseExchangeImpl, "this$0");
                Checks.parameterNotNull(accountData, "account");
                AccountObservableSource accountObservableSource = new AccountObservableSource(positionCloseExchangeImpl, accountData);
                return new ObservableCreate<>(accountObservableSource);
            default:
                PositionCloseExchangeImpl positionCloseExchangeImpl2 = this.owner;
                Boolean bool = (Boolean) obj;
                Checks.parameterNotNull(positionCloseExchangeImpl2, "this$0");
                // The Boolean value itself is ignored. Only its arrival triggers the switch to the
                // model stream.
                Checks.parameterNotNull(bool, "it");
                DataStream dataStream = positionCloseExchangeImpl2.model.observe();
                StreamMappers mapper = StreamMappers.DEFAULT;
                Objects.requireNonNull(dataStream);
                return new MappedDataStream<>(dataStream, mapper);
        }
    }

    public PositionCloseHandler(PositionCloseExchangeImpl positionCloseExchangeImpl, int i) {
        this.kind = i;
        this.owner = positionCloseExchangeImpl;
    }
}
