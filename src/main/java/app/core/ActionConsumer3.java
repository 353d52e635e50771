/*
 * Runs one of three callbacks chosen by the constructor used, which stores its three arguments in
 * tree, second and node as Object and sets kind. accept casts them back for that branch. Kind 0
 * shows or hides three position buttons from a PositionFlags result. Kind 1 runs the two-entry
 * passcode creation step on CreatePasscodeVMImpl. Kind 2 confirms a passcode through
 * EnterPasscodeVMImpl's passcode model.
 */
package app.core;

import android.widget.Button;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.passcode.create.CreatePasscodeVMImpl;
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl;

public final class ActionConsumer3 implements Consumer2 {
    /**
     * Only set by the constructors, to 0, 1 or 2. accept treats 2 and any other value as the
     * enter-passcode branch.
     */
    public final int kind;
    public final Object tree;
    public final Object second;
    public final Object node;


    /**
     * Kind 0: tree, second and node hold the modify, close and close-by buttons, in that order.
     */
    public ActionConsumer3(Button modifyButton, Button closePositionButton, Button closeByPositionButton) {
        this.kind = 0;
        this.tree = modifyButton;
        this.second = closePositionButton;
        this.node = closeByPositionButton;

    }

    public ActionConsumer3(CreatePasscodeVMImpl target, String pass, Function1 callback) {
        this.kind = 1;
        this.tree = target;
        this.second = pass;
        this.node = callback;

    }

    public ActionConsumer3(EnterPasscodeVMImpl target, String pass, Function1 callback) {
        this.kind = 2;
        this.tree = target;
        this.second = pass;
        this.node = callback;

    }

    @Override
    public final void accept(Object result) {

        switch (this.kind) {

            case 0: {
                Button button = (Button) this.tree;
                Button closePositionButton = (Button) this.second;
                Button closeByPositionButton = (Button) this.node;
                // The emitted value must be a PositionFlags here, or the cast throws
                // ClassCastException.
                PositionFlags it = (PositionFlags) result;
                int state = PositionDetailsFragment.DEFAULT_ID;

                ViewExtensionsKt.setVisible(button, it.getCanHaveAttachedOrders());
                // The two close buttons take opposite visibility, so exactly one of them is shown
                // for a given flag value.
                ViewExtensionsKt.setVisible(closePositionButton, !it.getHasCloseByPositions());
                ViewExtensionsKt.setVisible(closeByPositionButton, it.getHasCloseByPositions());
                return;
            }

            case 1: {
                CreatePasscodeVMImpl vm = (CreatePasscodeVMImpl) this.tree;
                String pass = (String) this.second;
                Function1 callback = (Function1) this.node;
                String result2 = (String) result;

                // The first entry is stored; the second one must match it.
                String pass1 = vm.pendingPass;
                // Stays null only when no first entry is pending, which tells the block below to
                // store this entry.
                kotlin.Unit result1;
                if (pass1 == null) {
                    result1 = null;
                } else {

                    // Compares the captured pass with the pending one. A match hands the passcode
                    // to onPasscodeCreated; a mismatch cancels and posts the verify error text.
                    if (Intrinsics.areEqual(pass, pass1)) {
                        vm.onPasscodeCreated.invoke(pass);
                    } else {
                        vm.cancel();
                        MutableValue errors = vm.errorMessages;

                        String s = vm.context.getString(R.string.passcode_verify_error);
                        errors.post(new RxOptional<>(s));
                    }
                    result1 = kotlin.Unit.INSTANCE;
                }
                if (result1 == null) {
                    // A first entry is remembered and the title switches to the verify prompt, so
                    // the next accept takes the comparison path.
                    vm.pendingPass = pass;
                    vm.titleText.set(vm.context.getString(R.string.passcode_verify_title));
                }
                // Reached on every path, including a mismatch, so the callback always receives
                // TRUE.
                callback.invoke(Boolean.TRUE);

                return;
            }

            default: {
                EnterPasscodeVMImpl vm = (EnterPasscodeVMImpl) this.tree;
                String pass = (String) this.second;
                Function1 callback = (Function1) this.node;
                String entered = (String) result;


                // Confirms the captured pass; the emitted value itself is not used in this branch.
                vm.getPasscodeModel().confirmPasscode(pass);
                callback.invoke(Boolean.TRUE);
            }
        }
    }

}
