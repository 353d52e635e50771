package app.core;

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
        Support.checkNotNull(target, "");
        target.selectedState.emit(SelectedAccountModel.SelectionState.Idle.INSTANCE);
        target.setSelectedIndex(stateCodex);
    }

}
