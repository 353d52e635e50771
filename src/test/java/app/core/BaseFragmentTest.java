/*
 * Hosts an empty BaseFragment subclass in an AppCompat activity that has an action bar. The test
 * registers a plain View as the fragment's scroll view and compares the bar's elevation after
 * scrolling down with its elevation back at the top. A second test registers null and passes as
 * long as nothing throws.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen's registered scroll view raises the action bar once scrolled down and lowers it again
 * at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * The DarkActionBar theme must be set before super.onCreate; without it the activity has no
     * support action bar whose elevation could be read.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Adds nothing, so the tests see only BaseFragment's own behaviour.
     */
    public static class Screen extends BaseFragment {
    }

    @Test
    public void scrollingTheRegisteredViewMovesTheToolbarShadow() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screen screen = new Screen();
        // commitNow attaches the fragment at once, without a container, so registerScrollView runs
        // on an attached fragment.
        host.getSupportFragmentManager().beginTransaction().add(screen, null).commitNow();
        View scrollable = new View(host);

        screen.registerScrollView(scrollable);
        // Scrolling 40 px down is read straight after, while the view is away from the top.
        scrollable.scrollTo(0, 40);
        float raised = host.getSupportActionBar().getElevation();
        scrollable.scrollTo(0, 0);

        assertTrue(raised > 0f);
        assertEquals(0f, host.getSupportActionBar().getElevation(), 0f);
    }

    @Test
    public void aMissingScrollViewIsIgnored() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screen screen = new Screen();
        host.getSupportFragmentManager().beginTransaction().add(screen, null).commitNow();

        // No assertion follows: the test fails only if registering a null view throws.
        screen.registerScrollView(null);
    }
}
