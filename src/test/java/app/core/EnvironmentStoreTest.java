/*
 * Builds the demo/live descriptor from the stored latest choice, has the store apply a new state,
 * and checks that both the first descriptor and one rebuilt from fresh preferences now resolve to
 * the demo address. After Dismiss is applied both yield port 8002, the demo entry's port.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;

/** The demo/live switch of the login form: the choice is stored and the next login connects to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentStoreTest {

    /**
     * The last argument is the stored choice as read at the moment of the call.
     */
    private static DemoLiveEnvironmentDescriptor pair(ApplicationPreferences preferences) {
        return new DemoLiveEnvironmentDescriptor(0, "broker",
                new EnvironmentEntry("live", new SocketAddress("127.0.0.1:8001", null)),
                new EnvironmentEntry("demo", new SocketAddress("127.0.0.1:8002", null)),
                preferences.getDemoLiveLatestChoice());
    }

    @Test
    public void demoChosenOnTheFormIsKeptForTheNextLogin() {
        ApplicationPreferences preferences = new AppPreferences2(RuntimeEnvironment.getApplication());
        DemoLiveEnvironmentDescriptor pair = pair(preferences);
        EnvironmentStore store = new EnvironmentStore(Observable.just(pair), preferences.getDemoLiveLatestChoice());
        // Confirm is the expected state before anything is applied.
        assertEquals(UiAction.Confirm.INSTANCE, store.getState().blockingFirst());

        // blockingAwait ensures the choice is stored before the assertions read it.
        store.applyState(UiAction.Dismiss.INSTANCE).blockingAwait();

        assertEquals(UiAction.Dismiss.INSTANCE, store.getState().blockingFirst());
        // The descriptor built before applyState also resolves to demo, so it follows the change
        // rather than the value it was built with.
        assertEquals(8002, pair.getItems().blockingGet().getPort());
        assertEquals(8002, pair(new AppPreferences2(RuntimeEnvironment.getApplication())).getItems().blockingGet().getPort());
    }
}
