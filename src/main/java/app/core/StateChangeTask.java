/*
 * Rx action that marks an account selection as idle and then selects the index it was created
 * with.
 */
package app.core;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class StateChangeTask implements Action {

    public final SelectedAccountModel target;
    public final int stateCode;

    public StateChangeTask(SelectedAccountModel target, int stateCode) {
        this.target = target;
        this.stateCode = stateCode;
    }

    @Override
    public final void run() {
        final SelectedAccountModel target = this.target;
        final int stateCodex = this.stateCode;
        Intrinsics.checkNotNull(target, "");
        // Idle is emitted before the index changes, so subscribers see the state reset first.
        target.selectedState.onNext(SelectedAccountModel.SelectionState.Idle.INSTANCE);
        target.setSelectedIndex(stateCodex);
    }

}
