/*
 * Shows a minimal BaseDialogFragment subclass in a Robolectric host activity, cancels its dialog
 * and counts how often a registered dismiss listener runs. The count must be exactly one.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A dialog's dismiss listeners hear a cancel once: the platform dismisses a cancelled dialog too.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /**
     * Adds nothing, so only the base class's behaviour is exercised.
     */
    public static class Screen extends BaseDialogFragment {
    }

    @Test
    public void cancellingNotifiesEachDismissListenerOnce() {
        BaseConfirmationDialogFragmentTest.Host host = Robolectric.buildActivity(BaseConfirmationDialogFragmentTest.Host.class).setup().get();
        Screen screen = new Screen();
        // A one-element array lets the lambda increment a counter, since captured locals must be
        // effectively final.
        int[] calls = {0};
        screen.dismissListeners.add(dialog -> calls[0]++);
        screen.show(host.getSupportFragmentManager(), null);
        // Runs the show transaction now, so getDialog returns the created dialog instead of null.
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = screen.getDialog();

        dialog.cancel();
        // Runs the queued main-looper messages, including the dismiss the platform posts after a
        // cancel. Without this step the count would be read too early.
        ShadowLooper.idleMainLooper();

        assertEquals(1, calls[0]);
    }
}
