/*
 * Drives the demo/live switcher inside a Robolectric host activity. The descriptor pair and the
 * fragment's EnvironmentStore read the same latest-choice preference, so one tap made through the
 * fragment shows up in three places: the button state, the stored key and the address the pair
 * resolves to. The test checks the starting selection, clicks the start button, drains the main
 * looper, and then checks all three.
 */
package com.fenvetro.dxmarket.client.ui.login.demolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppPreferences2;
import app.core.BaseFragmentTest;
import app.core.EnvironmentEntry;
import app.core.EnvironmentStore;
import app.core.SocketAddress;
import io.reactivex.Observable;

/** The demo/live switcher on the login form: a tap on Demo selects it, keeps the choice, and the next login dials demo. */
@RunWith(RobolectricTestRunner.class)
public class DemoLiveFragmentTest {

    @Test
    public void tapOnDemoSelectsItKeepsTheChoiceAndTheNextLoginDialsDemo() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        AppPreferences2 preferences = new AppPreferences2(host);
        // The two entries differ only in port, so the final port check shows which entry the pair
        // resolves to: 8002 is the demo one.
        DemoLiveEnvironmentDescriptor pair = new DemoLiveEnvironmentDescriptor(0, "broker",
                new EnvironmentEntry("live", new SocketAddress("127.0.0.1:8001", null)),
                new EnvironmentEntry("demo", new SocketAddress("127.0.0.1:8002", null)),
                preferences.getDemoLiveLatestChoice());
        DemoLiveFragment fragment = new DemoLiveFragment(new EnvironmentStore(Observable.just(pair), preferences.getDemoLiveLatestChoice()));
        // commitNow attaches the fragment synchronously, so requireView on the next lines already
        // has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View demo = fragment.requireView().findViewById(R.id.button_start);
        // The end button starts out selected, so the tap below is a real change of choice and not
        // a repeat of the stored one.
        assertTrue(fragment.requireView().findViewById(R.id.button_end).isSelected());

        demo.performClick();
        // Idling the main looper runs whatever the click posted there before the assertions read
        // the selection and the preference.
        ShadowLooper.idleMainLooper();

        assertTrue(demo.isSelected());
        assertEquals(DemoLiveEnvironmentDescriptor.Key.Demo, preferences.getDemoLiveLatestChoice().get());
        assertEquals(8002, pair.getItems().blockingGet().getPort());
    }
}
