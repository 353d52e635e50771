/*
 * Shows the update dialog in a minimal AppCompat activity and clicks its OK button. It checks that
 * the dialog cannot be cancelled and that the click starts a view intent carrying the address
 * passed to the dialog's constructor. show only schedules a fragment transaction, so pending
 * transactions are executed and the main looper idled before the dialog's view is touched.
 */
package com.fenvetro.dxmarket.client.ui.autorized.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The optional-update prompt can only be left through its buttons, and its update button opens the
 * store link.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestVersionAvailableDialogTest {

    /**
     * The AppCompat theme must be set before super.onCreate, because AppCompat views in the dialog
     * need an AppCompat theme.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void updateOpensTheStoreLink() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LatestVersionAvailableDialog dialog = new LatestVersionAvailableDialog("https://store.example/app");
        dialog.show(host.getSupportFragmentManager(), "update");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // A dialog fragment that is not cancelable is not dismissed by back or by a touch outside
        // it, so it can only be left through its buttons.
        assertFalse(dialog.isCancelable());
        dialog.requireView().findViewById(R.id.ok_button).performClick();

        // Robolectric records started activities instead of launching them, so the next recorded
        // one is the intent from the click.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store.example/app", opened.getDataString());
    }
}
