/*
 * Gives implementers one read-only property supplying the theme interactor.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor

interface AppThemeInteractorProvider {
    val themeInteractor: AppThemeInteractor
}
