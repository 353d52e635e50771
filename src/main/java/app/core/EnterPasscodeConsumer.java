package app.core;

import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * action chooses the branch: 0 for a verified passcode, 1 for attempts exceeded, any other value
 * for a wrong-passcode error. The argument obj is ignored.
 */
public final class EnterPasscodeConsumer implements Consumer<Object> {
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
                viewModel.getNavigator().getOnRefresh().invoke();
                return;
            case 1:
                // The passcode is forgotten before navigating, so that navigation starts from a
                // cleared state.
                viewModel.getPasscodeModel().reset();
                viewModel.getNavigator().getOnRetry().invoke();
                return;
            default:
                // The error text shows under the keyboard and the title turns to the wrong-passcode
                // title.
                viewModel.getErrorMessage().setValue(new RxOptional<>(viewModel.getResourcesModel().getErrorStringProvider().invoke()));
                viewModel.getTitle().setValue(viewModel.getResourcesModel().getIncorrectPasscodeTitle().invoke());
                return;
        }
    }
}
