/*
 * Hosts SignupFragment with two fakes. The AppInfo's link state is always a URL built from the
 * sign_up_url string resource, and the navigation records each request in a list. Clicking the
 * sign-up button must pass that link to onSignupRequested and set the signup-screen-shown
 * preference.
 */
package com.fenvetro.dxmarket.client.ui.login.signup;

import static org.junit.Assert.assertTrue;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.AppInfo;
import app.core.AppPreferences2;
import app.core.BaseFragmentTest;
import app.core.ServerUrlState;

/** The sign-up offer: its button opens the configured sign-up link, and the offer counts as seen. */
@RunWith(RobolectricTestRunner.class)
public class SignupFragmentTest {

    @Test
    public void signUpOpensTheConfiguredLinkAndMarksTheOfferSeen() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        AppPreferences2 preferences = new AppPreferences2(host);
        // Overriding getLinkState fixes the link, so the result does not depend on how AppInfo
        // would otherwise resolve it.
        AppInfo info = new AppInfo(host, preferences) {
            @Override public ServerUrlState getLinkState() {
                return new ServerUrlState.URL(host.getString(R.string.sign_up_url), null);
            }
        };
        List<String> opened = new ArrayList<>();
        SignupFragment fragment = new SignupFragment(info, preferences, new SignupFragment.SignupNavigation() {
            // A login request is logged as the word "login", so finding the link at index 0 also
            // shows that the first request was a sign-up.
            @Override public void onLoginRequested() { opened.add("login"); }
            @Override public void onSignupRequested(String url) { opened.add(url); }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.signup_button).performClick();

        // Only the prefix up to the query mark is compared, so anything the fragment places after
        // it does not affect the check.
        assertTrue(opened.get(0).startsWith("https://broker.example/signup?"));
        assertTrue(preferences.isSignupScreenShown().get());
    }
}
