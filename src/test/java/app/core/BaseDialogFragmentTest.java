package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Screen extends BaseDialogFragment {
    }

    @Test
    public void cancellingNotifiesEachDismissListenerOnce() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screen screen = new Screen();
        int[] calls = {0};
        screen.dismissListeners.add(dialog -> calls[0]++);
        screen.show(host.getSupportFragmentManager(), null);
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = screen.getDialog();

        dialog.cancel();
        ShadowLooper.idleMainLooper();

        assertEquals(1, calls[0]);
    }
}
