package app.core;

import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl;

/**
 * action chooses the branch: 0 for a verified passcode, 1 for attempts exceeded, any other value
 * for a wrong-passcode error. The argument obj is ignored.
 */
public final class EnterPasscodeConsumer implements ResultConsumer {
    public final int action;
    public final EnterPasscodeVMImpl viewModel;

    public EnterPasscodeConsumer(EnterPasscodeVMImpl enterPasscodeVMImpl, int action) {
        this.action = action;
        this.viewModel = enterPasscodeVMImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                viewModel.navigation.getOnVerified().invoke();
                return;
            case 1:
                // Attempts are reset and the session closed before navigating, so that navigation
                // starts from a cleared state.
                viewModel.passcodeAttempts.reset();
                viewModel.session.close();
                viewModel.navigation.getOnAttemptsExceeded().invoke();
                return;
            default:
                // The error is published twice: once as a message value and once wrapped in a
                // SingleEvent for one-shot consumers.
                viewModel.errorMessage.emit(viewModel.errorTexts.getMessage().invoke());
                EventStream errorEvents = viewModel.errorEvents;
                Object eventMessage = viewModel.errorTexts.getEventMessage().invoke();
                errorEvents.emit(new SingleEvent<>(eventMessage));
                return;
        }
    }
}
