/*
 * Hosts a ThemeSwitcherFragment in LoginFlowCoordinatorTest.Host and feeds it events from a
 * BehaviorSubject behind a hand-made AuthEventSource. After each event the main looper is idled so
 * the fragment's subscription runs, then the checked radio button is read from the binding. The
 * mapping shown is Reset to dark, Stopped to light and Started to auto.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import com.taldalin.dx.R;
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The theme switcher's radio group follows the theme source through ResultDispatcher2's kind 10:
 * each event checks its button.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThemeSwitcherFragmentTest {

    @Test
    public void pickedThemeComesBackChecked() {
        // A BehaviorSubject replays Reset when the fragment subscribes, so a button is checked
        // before any onNext.
        BehaviorSubject<AuthEventSource.AuthEvent> events =
                BehaviorSubject.createDefault(AuthEventSource.AuthEvent.Reset.INSTANCE);
        AuthEventSource source = new AuthEventSource() {
            @Override
            public Observable<AuthEvent> getState() {
                return events;
            }

            // Dispatch does nothing, so the radio group changes only through events the test
            // pushes.
            @Override
            public void dispatch(AuthEvent authEvent) {
            }
        };
        LoginFlowCoordinatorTest.Host host = Robolectric.buildActivity(LoginFlowCoordinatorTest.Host.class).setup().get();
        ThemeSwitcherFragment fragment = new ThemeSwitcherFragment(source);
        // commitNow adds the fragment synchronously, so its view and binding exist before the
        // looper is idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work posted to the main looper before the checked id is read.
        ShadowLooper.idleMainLooper();
        ThemeSwitcherFragmentBinding binding = fragment.getBinding();
        assertEquals(R.id.radioButtonDark, binding.themesRadioGroup.getCheckedRadioButtonId());

        events.onNext(AuthEventSource.AuthEvent.Stopped.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.radioButtonLight, binding.themesRadioGroup.getCheckedRadioButtonId());

        events.onNext(AuthEventSource.AuthEvent.Started.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.radioButtonAuto, binding.themesRadioGroup.getCheckedRadioButtonId());
    }
}
