/*
 * Adds a server through the environment controller, then builds a new model over new preferences
 * on the same application context, as a restart would. The added server must then be listed next
 * to the built-in one, be selected, and have its port parsed from the address text.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The single built-in server list given to every model here.
     */
    private final List<KeyedCollection> own =
            Collections.singletonList(new EnvironmentEntry("own", new SocketAddress("10.0.0.1:1", null)));

    @Test
    public void serverAddedInTheDialogIsSelectedAndKeptAfterARestart() {
        ApplicationPreferences preferences = new AppPreferences2(context);
        // With nothing added yet, the built-in server is the selection.
        EnvironmentModel model = new EnvironmentModel(preferences, own, 7);
        assertEquals("own", model.selectedServer().blockingFirst().getKey());

        new EnvironmentController(model).addEnvironment("local", "127.0.0.1:8441", "");

        // New preferences on the same context read back only what the controller stored.
        EnvironmentModel restarted = new EnvironmentModel(new AppPreferences2(context), own, 7);
        assertEquals(2, restarted.availableServers().blockingFirst().size());
        assertEquals("local", restarted.selectedServer().blockingFirst().getKey());
        assertEquals(8441, restarted.endpoints().blockingGet().getPort());
    }
}
