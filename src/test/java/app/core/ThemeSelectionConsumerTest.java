package app.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment;
import com.taldalin.dx.R;
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The theme switcher's radio group round trip: a pick goes to the theme source as its event, and
 * the source's event checks the matching button.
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
        View root = LayoutInflater.from(ApplicationProvider.getApplicationContext())
                .inflate(R.layout.theme_switcher_fragment, null);
        ThemeSwitcherFragmentBinding binding = ThemeSwitcherFragmentBinding.bind(root);

        source.getState().subscribe(new ThemeSelectionConsumer(binding));
        assertEquals(R.id.radioButtonDark, binding.themesRadioGroup.getCheckedRadioButtonId());

        binding.themesRadioGroup.setOnCheckedChangeListener(
                new ThemeCheckedChangeListener(new ThemeSwitcherFragment(source)));
        root.findViewById(R.id.radioButtonLight).performClick();
        assertEquals(AuthEventSource.AuthEvent.Stopped.INSTANCE, events.getValue());
        assertEquals(R.id.radioButtonLight, binding.themesRadioGroup.getCheckedRadioButtonId());
    }
}
