/*
 * Callback bound to a Pipestone client model, used either as a function or as an action. apply
 * turns a ClientCommand into a Completable that runs a MultiActionListener built from the model
 * and that command. run clears the model's disposables and then stops its client.
 */
package app.core;

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class PipestoneStopAction implements Function, CompletionAction {
    public final PipestoneClientModelImpl model;

    public PipestoneStopAction(PipestoneClientModelImpl pipestoneClientModelImpl, int i) {
        this.model = pipestoneClientModelImpl;
    }

    @Override
    public Object apply(Object obj) {
        PipestoneClientModelImpl pipestoneClientModelImpl = this.model;
        ClientCommand state = (ClientCommand) obj;
        Intrinsics.checkNotNullParameter(pipestoneClientModelImpl, "this$0");
        Intrinsics.checkNotNullParameter(state, "it");
        return new CompletableFromAction(new MultiActionListener(pipestoneClientModelImpl, state));
    }

    @Override
    public void run() {
        PipestoneClientModelImpl pipestoneClientModelImpl = this.model;
        Intrinsics.checkNotNullParameter(pipestoneClientModelImpl, "this$0");
        // Active subscriptions are disposed first, and only then is the client itself stopped.
        pipestoneClientModelImpl.getCompositeDisposable().clear();
        pipestoneClientModelImpl.pipestoneClient().stop();
    }
}
