/*
 * Shows the wait dialog as cancellable and dispatches a full back press to it, key down then key
 * up. Both events are consumed, and the press only sets the indicator's cancelled flag while the
 * dialog stays showing. An explicit cancel, followed by idling the main looper, clears the flag
 * and runs the constructor's callback exactly once.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first back press on the wait dialog only marks it as cancelling; cancelling the dialog
 * clears the mark and tells the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogIndicatorTest {

    @Test
    public void backPressIsConfirmedBeforeCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the lambda can increment a count that it could not reassign as a
        // local variable.
        int[] cancels = {0};
        DialogIndicator indicator = new DialogIndicator(activity, () -> cancels[0]++);
        indicator.show2("Loading", true);

        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(indicator.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(indicator.dialog.dispatchKeyEvent(up));
        assertTrue(indicator.cancelled);
        assertTrue(indicator.dialog.isShowing());

        indicator.dialog.cancel();
        // Runs whatever the cancel posted to the main looper before the flag and count are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(indicator.cancelled);
        assertEquals(1, cancels[0]);
    }
}
