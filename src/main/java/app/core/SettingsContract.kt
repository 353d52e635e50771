package app.core

import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import io.reactivex.Observable

interface SettingsContract {
  /**
   * Snapshot of the settings screen; the "available" flags sit beside their "enabled" flags so the
   * view can show an option and its state separately.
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
   * One-off commands for the host screen, streamed through actions.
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
}
