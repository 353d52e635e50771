/*
 * Shows ServerInputDialog in a test host activity, over an EnvironmentModel that starts with one
 * server. It fills the title and address fields and presses the positive button twice: first with
 * an address that has no port, then with host:port. The main looper is idled after showing and
 * after each click, so that posted dialog work and model updates finish before the assertions read
 * them.
 */
package com.fenvetro.dxmarket.client.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.core.AppPreferences2;
import app.core.BaseFragmentTest;
import app.core.EnvironmentController;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.SocketAddress;

/** The debug add-server dialog: a wrong address keeps it open with its message, a right one is added and selected. */
@RunWith(RobolectricTestRunner.class)
public class ServerInputDialogTest {

    @Test
    public void directServerIsAddedAndSelectedOnlyWithAHostAndPort() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        // The model starts with the single entry "own". The final 7 is the starting API level, the
        // same value ServerSelectorDialogTest steps down to 6.
        EnvironmentModel model = new EnvironmentModel(new AppPreferences2(host),
                Collections.singletonList(new EnvironmentEntry("own", new SocketAddress("127.0.0.1:1", null))), 7);
        ServerInputDialog dialog = new ServerInputDialog(new EnvironmentController(model));
        dialog.showNow(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        // requireDialog is cast to AlertDialog so its positive button and its inflated fields can
        // be reached.
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(R.id.title_input)).setText("local");
        ((EditText) alert.findViewById(R.id.server_address_input)).setText("127.0.0.1");

        // An address with no port fails the format check. The dialog stays open and error_text
        // shows server_format_error.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(alert.isShowing());
        assertEquals(host.getString(R.string.server_format_error), ((TextView) alert.findViewById(R.id.error_text)).getText().toString());

        ((EditText) alert.findViewById(R.id.server_address_input)).setText("127.0.0.1:8441");
        // With a port, the entry is accepted under its title "local", becomes the selected server,
        // and the dialog closes.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // blockingFirst reads the model's current selection, so the add and the select must both
        // be done once the click and the looper idle have run.
        assertEquals("local", model.selectedServer().blockingFirst().getKey());
        assertTrue(!alert.isShowing());
    }
}
