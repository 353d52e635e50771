/*
 * Exposes each app setting as a typed preference object backed by one private SharedPreferences
 * file per category. The constructor wraps that file in a PreferencesStore and passes it to
 * PathFormatter. Each accessor then builds a new BooleanPreference or StringPreference from the
 * inherited storage and a key that prefixedKey makes from a fixed suffix. Nothing is cached here,
 * so two calls to the same accessor return separate objects over the same key.
 */
package app.core

import android.content.Context

/**
 * A null category still works: the string template turns it into "null", so every instance built
 * with a null category shares one file.
 */
class AppPreferences(ctx: Context, category: String?) : PathFormatter(
    PreferencesStore(ctx.getSharedPreferences("!DXprefs!.$category", Context.MODE_PRIVATE))
), QuoteStreams {

    override fun fingerprintDialogShown(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".fingerprint_dialog_shown"))
    }

    override fun fingerprintEnabled(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".fingerprint_enabled"))
    }

    override fun chartState(): StringPreference {
        return StringPreference(storage, prefixedKey(".chart_state"))
    }

    override fun passcodeTipShown(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".passcode_tip_shown"))
    }

    override fun passcodeEnabled(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".passcode_enabled"))
    }

    override fun chosenThemeState(): StringPreference {
        return StringPreference(storage, prefixedKey(".chosen_theme_state"))
    }

    override fun positionsViewMode(): StringPreference {
        return StringPreference(storage, prefixedKey(".positions_view_mode"))
    }

    override fun webViewState(): StringPreference {
        return StringPreference(storage, prefixedKey(".web_view_state"))
    }

    override fun positionsListViewMode(): StringPreference {
        // The orders page's view mode, kept under a key of its own apart from positionsViewMode.
        return StringPreference(storage, prefixedKey(".positions_list_view_mode"))
    }

    /**
     * The passcode is stored as plain text under its own key; nothing in this class encrypts or
     * decrypts it.
     */
    override fun encryptedPasscode(): StringPreference {
        return StringPreference(storage, prefixedKey(".encrypted_passcode"))
    }

    override fun shouldShowFingerprintSetupDialog(): BooleanPreference {
        // Unlike every other accessor here, this one passes a third argument, true, to
        // BooleanPreference.
        return BooleanPreference(storage, prefixedKey(".should_show_fingerprint_setup_dialog"), true)
    }

    override fun oneClickTradingEnabled(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".one_click_trading_enabled"))
    }

    override fun fingerprintTipShown(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".fingerprint_tip_shown"))
    }

    override fun userName(): StringPreference {
        return StringPreference(storage, prefixedKey(".user_name"))
    }

    override fun selectedDisplayCurrencyCode(): StringPreference {
        return StringPreference(storage, prefixedKey(".selected_display_currency_code"))
    }

    override fun biometricSupported(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".biometric_supported"))
    }

    override fun rememberMe(): BooleanPreference {
        return BooleanPreference(storage, prefixedKey(".remember_me"))
    }
}
