package app.core

/**
 * The preferences kept per account (one store for each account key): passcode, fingerprint,
 * theme, view modes and the remembered user name.
 */
public interface QuoteStreams {
    public fun fingerprintDialogShown(): BooleanPreference
    public fun fingerprintEnabled(): BooleanPreference
    public fun chartState(): StringPreference
    public fun passcodeTipShown(): BooleanPreference
    public fun passcodeEnabled(): BooleanPreference
    public fun chosenThemeState(): StringPreference
    public fun positionsViewMode(): StringPreference
    public fun webViewState(): StringPreference
    public fun positionsListViewMode(): StringPreference
    public fun encryptedPasscode(): StringPreference
    public fun shouldShowFingerprintSetupDialog(): BooleanPreference
    public fun oneClickTradingEnabled(): BooleanPreference
    public fun fingerprintTipShown(): BooleanPreference
    public fun userName(): StringPreference
    public fun selectedDisplayCurrencyCode(): StringPreference
    public fun biometricSupported(): BooleanPreference
    public fun rememberMe(): BooleanPreference
}
