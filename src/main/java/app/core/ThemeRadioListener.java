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
        ValueSource[] delegatedProperties = ThemeSwitcherFragment.$$delegatedProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(radioGroup, "$noName_0");
        // Maps the checked button to a theme mode; an unknown id falls back to AUTO, the same as
        // the auto button.
        fragment.presenter.onThemeSelected(id == R.id.radioButtonAuto ? AppTheme.Mode.AUTO.value : (id == R.id.radioButtonLight ? AppTheme.Mode.LIGHT.value : (id == R.id.radioButtonDark ? AppTheme.Mode.DARK.value : AppTheme.Mode.AUTO.value)));
    }
}
