/*
 * Drives CancellableCreatePasscodeVM2 with entries and records what reaches its create and cancel
 * callbacks. A first entry is held in pendingPass and switches the title to the verify prompt. A
 * second entry then either creates the passcode or, on a mismatch, clears pendingPass and posts
 * the error, so the next two entries start over. cancel with an entry pending only drops that
 * entry; with nothing pending it leaves the flow.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Creating a passcode in the onboarding: entered twice, a mismatch is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CancellableCreatePasscodeVM2Test {
    private final List<String> created = new ArrayList<>();
    private int cancels;
    /**
     * Observable.never() means that source emits nothing during the tests; the two lambdas collect
     * created passcodes and count cancels.
     */
    private final CancellableCreatePasscodeVM2 vm = new CancellableCreatePasscodeVM2(Observable.never(), 4,
            RuntimeEnvironment.getApplication().getResources(),
            pass -> { created.add(pass); return kotlin.Unit.INSTANCE; },
            () -> { cancels++; return kotlin.Unit.INSTANCE; });

    private void enter(String pass) {
        // Passes the first three characters and the whole entry, with a callback that ignores its
        // argument.
        vm.processNewPass(pass.substring(0, 3), pass, taken -> kotlin.Unit.INSTANCE);
    }

    @Test
    public void secondEntryMustMatchTheFirst() {
        enter("1234");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passcode_verify_title), vm.titleText.getValue());
        enter("9999");
        assertEquals(0, created.size());
        // After the mismatch nothing is pending, so the next entry counts as a first entry again.
        assertNull(vm.pendingPass);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passcode_verify_error),
                vm.errorMessages.getValue().getValue());
        assertEquals(0, cancels);

        // Two more entries are needed after a mismatch: the first becomes pending and the second
        // matches it and creates "1234".
        enter("1234");
        enter("1234");
        assertEquals("1234", created.get(0));
    }

    @Test
    public void backOnTheFirstEntryLeavesTheFlow() {
        enter("1234");
        // A pending entry exists, so this cancel only drops it without calling the cancel
        // callback; the second cancel, with nothing pending, leaves the flow.
        vm.cancel();
        assertEquals(0, cancels);
        assertFalse(vm.pendingPass != null);
        vm.cancel();
        assertEquals(1, cancels);
    }
}
