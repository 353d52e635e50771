/*
 * Dispatches an event to ThemePresenter, built over AuthorizedThemeInteractor and the preferences
 * of user 1001. Each test checks both the theme name stored in those preferences and
 * AppCompatDelegate's default night mode. The first test also watches the presenter's state
 * stream, which begins with Started before the dispatched event.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvetro.dxmarket.client.ui.settings.theme.AuthorizedThemeInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;

/** A theme picked on the switcher is applied and kept in the user's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemePresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void darkIsAppliedAndKept() {
        QuoteStreams preferences = new ProviderRegistry(context, new AppPreferences2(context)).get("1001");
        ThemePresenter presenter = new ThemePresenter(new AuthorizedThemeInteractor(preferences, new ActivityTracker(context)));
        // This subscription comes before the dispatch and sees Started as its first value. The
        // second test has no subscriber at all.
        TestObserver<AuthEventSource.AuthEvent> shown = presenter.getState().test();

        // Reset is expected to store DARK and switch night mode to YES.
        presenter.dispatch(AuthEventSource.AuthEvent.Reset.INSTANCE);

        shown.assertValues(AuthEventSource.AuthEvent.Started.INSTANCE, AuthEventSource.AuthEvent.Reset.INSTANCE);
        assertEquals("DARK", preferences.chosenThemeState().get());
        // The default night mode is static, process-wide state, so the applied mode is read from
        // AppCompatDelegate itself.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void lightIsAppliedWhenNothingObservedTheThemeYet() {
        QuoteStreams preferences = new ProviderRegistry(context, new AppPreferences2(context)).get("1001");
        ThemePresenter presenter = new ThemePresenter(new AuthorizedThemeInteractor(preferences, new ActivityTracker(context)));

        // With nothing subscribed to the state, Stopped is expected to store LIGHT and set night
        // mode NO.
        presenter.dispatch(AuthEventSource.AuthEvent.Stopped.INSTANCE);

        assertEquals("LIGHT", preferences.chosenThemeState().get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
