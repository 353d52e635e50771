/*
 * Shows ServerSelectorDialog over a model of two servers at API level 7. It steps the API level
 * down once, checks the second server and presses apply. It then reads the chosen server and the
 * API version back from the model, not from the dialog's views. The looper is idled after showing
 * and after apply so the dialog's posted work has run.
 */
package com.fenvetro.dxmarket.client.ui.server;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.core.AppPreferences2;
import app.core.BaseFragmentTest;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.ChartNavigator;
import app.core.SocketAddress;

/** The debug server selector: the checked server and the stepped API level are applied together. */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectorDialogTest {

    @Test
    public void applyPointsTheAppAtTheCheckedServerWithTheSteppedApiLevel() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        EnvironmentModel model = new EnvironmentModel(new AppPreferences2(host), Arrays.asList(
                new EnvironmentEntry("first", new SocketAddress("127.0.0.1:1", null)),
                new EnvironmentEntry("local", new SocketAddress("127.0.0.1:2", null))), 7);
        ServerSelectorDialog dialog = new ServerSelectorDialog(new ChartNavigator(model));
        dialog.showNow(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        ListView servers = dialog.requireView().findViewById(R.id.server_list);
        // One list row per environment entry passed to the model.
        assertEquals(2, servers.getAdapter().getCount());
        // Position 0, the entry "first", starts checked.
        assertEquals(0, servers.getCheckedItemPosition());

        // The decrement is pressed before the new server is checked. Both must still reach the
        // model on the one apply click.
        dialog.requireView().findViewById(R.id.decrement_api_level_button).performClick();
        servers.setItemChecked(1, true);
        dialog.requireView().findViewById(R.id.apply_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("local", model.selectedServer().blockingFirst().getKey());
        // One decrement from the starting level 7 gives 6.
        assertEquals(6, (int) model.apiVersion().blockingFirst());
    }
}
