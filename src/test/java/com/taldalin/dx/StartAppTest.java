/*
 * Boots the app under Robolectric as a launcher would and checks its first two screens: the
 * splash, then the login form. The launch intent comes from the package manager, so the activity
 * started is whichever one the manifest marks for launching. The same activity instance is checked
 * before and after the looper's clock is advanced, so the login views must appear in it rather
 * than in a new activity.
 */
package com.taldalin.dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartAppTest {

    @Test
    public void startsOnTheSplashThenShowsTheLoginForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.taldalin.dx.DerivApp", app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, "splash_title");

        // The main looper's clock only moves when the test moves it, so this runs every message
        // posted with a delay of up to 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertShown(activity, "auth_email");
        assertShown(activity, "auth_password");
        assertShown(activity, "login_authbutton");
    }

    private static void assertShown(Activity activity, String idName) {
        // The id is resolved by name at run time, so the test needs no compile-time R field for
        // these views.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        assertNotNull(idName + " is not on the screen", view);
        // isShown also requires every ancestor to be visible, so a view inside a hidden container
        // fails here, not only one that is itself hidden.
        assertTrue(idName + " is not shown", view.isShown());
    }
}
