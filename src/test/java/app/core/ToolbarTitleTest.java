/*
 * Checks, on an activity built by Robolectric, that ToolbarBinder.applyToolbarState puts a
 * ToolbarItem's title on the support action bar. It also checks that a ToolbarItem supplies a
 * home-as-up indicator and a ToolbarTitle supplies none.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen's title toolbar shows its title on the action bar; a toolbar item carries its own
 * navigation icon, a plain title none.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTitleTest {

    /**
     * Host activity for the binder. The theme is set before super.onCreate because AppCompat reads
     * its decor and action bar from the theme at creation. A DarkActionBar theme is what gives the
     * activity a support action bar to write to.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void titleAndNavigationIconReachTheActionBar() {
        // setup() drives create, start and resume, so the action bar exists before the binder
        // touches it.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ToolbarItem item = new ToolbarItem("Close position", R.drawable.ic_cancel);

        new ToolbarBinder(host).applyToolbarState(item);

        assertEquals("Close position", host.getSupportActionBar().getTitle());
        assertNotNull(item.homeAsUpIndicator(host));
        assertNull(new ToolbarTitle("Themes", R.color.toolbar_bg).homeAsUpIndicator(host));
    }
}
