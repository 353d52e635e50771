/*
 * Turns a theme radio-button choice into an event dispatched through getEx() of the fragment. Auto
 * maps to Started, Light to Stopped and Dark to Reset, and any other id falls back to Started, so
 * an unexpected id still sends an event.
 */
package app.core;

import android.widget.RadioGroup;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeSwitcherFragment themeFragment;

    public ThemeRadioListener(ThemeSwitcherFragment themeFragment) {
        this.themeFragment = themeFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        ThemeSwitcherFragment fragment = this.themeFragment;
        // Fails fast if the fragment or the radio group is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(radioGroup, "$noName_0");
        fragment.getEx().dispatch(id == R.id.radioButtonAuto ? AuthEventSource.AuthEvent.Started.INSTANCE : (id == R.id.radioButtonLight ? AuthEventSource.AuthEvent.Stopped.INSTANCE : (id == R.id.radioButtonDark ? AuthEventSource.AuthEvent.Reset.INSTANCE : AuthEventSource.AuthEvent.Started.INSTANCE)));
    }
}
