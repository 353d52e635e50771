/*
 * One listener class serves several settings preferences, and kind chooses which handler on the
 * fragment's exchange object runs. Change callbacks send kinds 0 and 1 to their own handlers and
 * every other kind to the default handler; click callbacks do the same for kinds 2 and 4. The two
 * switches use different kinds, so one kind can reach a specific handler in one callback and the
 * default handler in the other.
 */
package app.core;

import androidx.preference.Preference;

import com.fenvetro.dxmarket.client.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.exchange.handleVetoedChange();
                // Returning false rejects the change, so the preference keeps its old value.
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.exchange.handleChange();
                return true;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.exchange.handleDefaultChange();
                return true;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        switch (kind) {
            case 2:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                fragment.exchange.handleClick();
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.exchange.handleSecondaryClick();
                return true;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.exchange.handleDefaultClick();
                return true;
        }
    }

}
