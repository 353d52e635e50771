/*
 * Defines the settings screen contract: a stream of toggle and theme state, a stream of one-off
 * actions, and commands for the view to call. The handle* defaults route each generic preference
 * callback to one command, so implementers override only the named commands.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import io.reactivex.Observable

interface SettingsContract {
  /**
   * As a data class, it compares by value across all six fields.
   */
  data class SettingsState(
    val isFingerprint: Boolean,
    val fingerprintSupported: Boolean,
    val passcodeEnabled: Boolean,
    val isResetPasscodeLocked: Boolean,
    val isOneClickTrading: Boolean,
    val theme: AppThemeInteractor.Theme
  )

  /**
   * Five singleton actions. A when expression over them needs one branch for each, or an else.
   */
  sealed class SettingsAction {
    object Dismiss: SettingsAction()
    object Reset: SettingsAction()
    object Start: SettingsAction()
    object Stop: SettingsAction()
    object OpenTheme: SettingsAction()
  }

  fun getState(): Observable<SettingsState>

  fun getActions(): Observable<SettingsAction>

  fun toggleFingerprint()
  fun toggleOneClickTrading()
  fun togglePasscode()
  fun resetPasscode()
  fun openThemeSettings()
  fun logout()
  fun dispose()

  // The names the merged preference listener (SettingsPreferenceListener) calls; its kinds follow the
  // order SettingsFragment sets its listeners: 0 fingerprint, 1 passcode, 2 reset passcode,
  // 3 one-click, 4 logout, 5 theme.
  fun handleVetoedChange() = toggleFingerprint()
  fun handleChange() = togglePasscode()
  fun handleDefaultChange() = toggleOneClickTrading()
  fun handleClick() = resetPasscode()
  fun handleSecondaryClick() = logout()
  fun handleDefaultClick() = openThemeSettings()
}
