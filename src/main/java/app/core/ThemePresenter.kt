/*
 * Adapts the app theme setting to AuthEventSource: theme changes are read as auth events and
 * events are written back as themes, through two mappings that mirror each other.
 */
package app.core

import app.core.AuthEventSource.AuthEvent
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor.Theme
import io.reactivex.Observable

class ThemePresenter(private val inter: AppThemeInteractor) : AuthEventSource {

    override val state: Observable<AuthEvent>
        get() = inter.observeTheme().map(Theme::toAuthEvent)

    /**
     * Each event maps to one theme, for example Reset sets DARK, which state then reports back as
     * Reset.
     */
    override fun dispatch(event: AuthEvent) {
        val theme = when (event) {
            AuthEvent.Started -> Theme.SYSTEM
            AuthEvent.Reset -> Theme.DARK
            AuthEvent.Stopped -> Theme.LIGHT
        }
        inter.setTheme(theme)
    }
}

/**
 * The event that [ThemePresenter.dispatch] turns into this theme.
 */
fun Theme.toAuthEvent(): AuthEvent = when (this) {
    Theme.SYSTEM -> AuthEvent.Started
    Theme.DARK -> AuthEvent.Reset
    Theme.LIGHT -> AuthEvent.Stopped
}
