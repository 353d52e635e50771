/*
 * Shows a small confirmation subclass with a fixed title and message in an AppCompat host. It uses
 * showNow, which commits synchronously, so the dialog's views exist as soon as show() returns. OK
 * with a listener, added after showing, must run the listener and remove the fragment. Cancel with
 * no listener must leave the fragment added and its dialog showing. The main looper is idled after
 * each click so a dismissal has completed before isAdded is read.
 */
package com.fenvetro.dxmarket.client.ui.generic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * The confirmation dialog shows its title and message; OK runs its listener and closes the
 * dialog, while Cancel without a listener leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseConfirmationDialogFragmentTest {

    /**
     * The AppCompat theme goes before super.onCreate, as the dialog's AppCompat views need it.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Supplies only a title and a message; buttons and their labels come from the base class.
     */
    public static class Confirmation extends BaseConfirmationDialogFragment {
        @Override
        public String getTitle() {
            return "Close position";
        }

        @Override
        public String getMessage() {
            return "Are you sure?";
        }
    }

    private Confirmation show() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Confirmation dialog = new Confirmation();
        dialog.showNow(host.getSupportFragmentManager(), null);
        return dialog;
    }

    @Test
    public void okRunsTheListenerAndDismisses() {
        Confirmation dialog = show();
        // A one-element array, so the lambda can set the flag.
        boolean[] confirmed = {false};
        dialog.addOkAndDismissListener(() -> {
            confirmed[0] = true;
            return Unit.INSTANCE;
        });

        assertEquals("Close position", ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        // The subclass gives no button text, so "OK" comes from the base dialog.
        assertEquals("OK", ((TextView) dialog.requireView().findViewById(R.id.ok_button)).getText().toString());
        dialog.requireView().findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelWithoutListenerLeavesTheDialogOpen() {
        Confirmation dialog = show();

        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isAdded());
        // Both the fragment and its dialog must still be present, so a Cancel with no listener
        // dismisses nothing.
        assertTrue(dialog.getDialog().isShowing());
    }
}
