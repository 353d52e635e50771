package app.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.taldalin.dx.R;
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The theme switcher's radio group follows the theme source: each event checks its button.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThemeSelectionConsumerTest {

    @Test
    public void pickedThemeComesBackChecked() {
        BehaviorSubject<AuthEventSource.AuthEvent> events =
                BehaviorSubject.createDefault(AuthEventSource.AuthEvent.Reset.INSTANCE);
        AuthEventSource source = new AuthEventSource() {
            @Override
            public Observable<AuthEvent> getState() {
                return events;
            }

            @Override
            public void dispatch(AuthEvent authEvent) {
                events.onNext(authEvent);
            }
        };
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.theme_switcher_fragment, null);
        ThemeSwitcherFragmentBinding binding = ThemeSwitcherFragmentBinding.bind(root);

        source.getState().subscribe(new ThemeSelectionConsumer(binding));
        assertEquals(R.id.radioButtonDark, binding.themesRadioGroup.getCheckedRadioButtonId());

        source.dispatch(AuthEventSource.AuthEvent.Stopped.INSTANCE);
        assertEquals(R.id.radioButtonLight, binding.themesRadioGroup.getCheckedRadioButtonId());

        source.dispatch(AuthEventSource.AuthEvent.Started.INSTANCE);
        assertEquals(R.id.radioButtonAuto, binding.themesRadioGroup.getCheckedRadioButtonId());
    }
}
