/*
 * Takes the Robolectric application, which this test expects to be DerivApp, and reads the app
 * scope its onCreate built. It checks for exactly one environment, keyed "Demo/Live", whose key
 * observable first gives Live. It also checks that the app info's link state is a URL of the
 * sign_up_url string with null as its second value.
 */
package com.taldalin.dx;

import static org.junit.Assert.assertEquals;

import app.core.KeyedCollection;
import app.core.ServerUrlState;

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.fenvetro.dxmarket.client.ui.app.AppScope;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On create the brand's application holds its app scope: one Demo/Live environment (Live until
 * the user picks demo) and the brand's sign-up link.
 */
@RunWith(RobolectricTestRunner.class)
public class DerivAppTest {

    @Test
    public void onCreateGivesTheAppScopeWithTheDemoLiveEnvironment() {
        // Robolectric creates the application class that the manifest names and runs onCreate
        // before the test, so the cast fails if the manifest names another class.
        DerivApp app = (DerivApp) RuntimeEnvironment.getApplication();
        AppScope scope = app.getScope();

        List<KeyedCollection> environments = scope.getEnvironmentList();
        assertEquals(1, environments.size());
        DemoLiveEnvironmentDescriptor demoLive = (DemoLiveEnvironmentDescriptor) environments.get(0);
        assertEquals("Demo/Live", demoLive.getKey());
        // blockingFirst takes the current key without a user choice, which must be Live.
        assertEquals(DemoLiveEnvironmentDescriptor.Key.Live, demoLive.getKeyObservable().blockingFirst());
        assertEquals(new ServerUrlState.URL(app.getString(R.string.sign_up_url), null),
                ((DerivApp.DerivAppInfo) scope.getAppInfo()).getLinkState());
    }
}
