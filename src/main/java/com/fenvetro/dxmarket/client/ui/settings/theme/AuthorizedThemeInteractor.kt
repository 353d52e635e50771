/*
 * Extends the anonymous interactor for a signed-in user by storing the chosen theme in
 * userSettings and reading it back on every provider call. The provider lambda turns the stored
 * string into a Theme. The background step also recolors the toolbar title and the bottom
 * navigation.
 */
package com.fenvetro.dxmarket.client.ui.settings.theme

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.core.ActivityTracker
import app.core.QuoteStreams
import app.core.ResultProvider
import app.core.getColorCompat
import app.core.getDrawableCompat
import com.taldalin.dx.R

class AuthorizedThemeInteractor constructor(
    private val userSettings: QuoteStreams,
    activityProvider: ActivityTracker
) :
    AnonThemeInteractor(
        activityProvider = activityProvider,
        themeProvider = ResultProvider {
            val themeStr = userSettings.chosenThemeState().get()
            if (themeStr.isNullOrBlank()) AppThemeInteractor.Theme.SYSTEM
            else try {
                // valueOf matches enum names exactly, so any other stored text, such as "dark",
                // throws and falls back to SYSTEM.
                AppThemeInteractor.Theme.valueOf(themeStr)
            } catch (iae: IllegalArgumentException) {
                AppThemeInteractor.Theme.SYSTEM
            }
        }
    ) {

    override val theme: AppThemeInteractor.Theme
        get() = super.theme

    override fun setTheme(theme: AppThemeInteractor.Theme) {
        // Writing before super.setTheme means the provider already returns the new value while the
        // theme is being applied.
        // Asking for the subject first seeds it with the saved theme, so super.setTheme still sees
        // the change.
        observeTheme()
        // An enum's toString is its name, so the stored string round-trips through the valueOf
        // call above.
        userSettings.chosenThemeState().set(theme.toString())
        super.setTheme(theme)
    }


    override fun applyBackground(activity: AppCompatActivity) {
        super.applyBackground(activity)

        activity.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setTitleTextColor(activity.getColorCompat(R.color.text_main))
        }

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)?.apply {
            background = activity.getDrawableCompat(R.drawable.bottom_menu_background)

            // Text and icons share one color state list, so both follow the same per-state colors.
            itemTextColor = AppCompatResources.getColorStateList(activity, R.color.bottom_nav_text_color)
            itemIconTintList = AppCompatResources.getColorStateList(activity, R.color.bottom_nav_text_color)
        }
    }
}
