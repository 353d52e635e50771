/*
 * Applies a light, dark or system theme to the running app and lets callers watch for changes. The
 * theme getter asks the provider again on every read, while a lazily seeded BehaviorSubject holds
 * the last value given to setTheme. A change sets AppCompat's default night mode, restyles the
 * current AppCompatActivity's bars and background, then rebuilds its current navigation
 * destination.
 */
package com.fenvetro.dxmarket.client.ui.settings.theme

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.core.ActivityTracker
import app.core.createLazy
import app.core.ResultProvider
import app.core.getColorCompat
import app.core.getRootNavigationFragment
import com.taldalin.dx.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class AnonThemeInteractor(
    private val activityProvider: ActivityTracker,
    private val themeProvider: ResultProvider<AppThemeInteractor.Theme>,
) : AppThemeInteractor {

    /**
     * Built on first access with the provider's value at that moment, not at construction time.
     */
    private val subj: BehaviorSubject<AppThemeInteractor.Theme> by createLazy {
        BehaviorSubject.createDefault(themeProvider.invoke())
    }

    override val theme: AppThemeInteractor.Theme
        get() = themeProvider.invoke()

    override fun reapplyTheme(activity: AppCompatActivity) {
        applyNightMode(theme, activity)
    }

    override fun applyTheme(activity: AppCompatActivity) {
        applyWindowStyle(activity)
        applyBackground(activity)

        reloadNavigation(activity)
    }

    /**
     * A null activity still updates the process-wide default night mode and skips only the
     * per-activity restyling.
     */
    fun applyNightMode(theme: AppThemeInteractor.Theme, activity: AppCompatActivity?) {
        val nightMode = when (theme) {
            AppThemeInteractor.Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            AppThemeInteractor.Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            AppThemeInteractor.Theme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)

        activity?.apply {
            applyWindowStyle(this)
            applyBackground(this)
        }
    }

    @CallSuper
    open fun applyBackground(activity: AppCompatActivity) {
        activity.findViewById<View>(R.id.main_activity_background)?.setBackgroundColor(activity.getColorCompat(R.color.app_bg))
    }

    override fun setTheme(theme: AppThemeInteractor.Theme) {
        // Compares against the subject's last value, not the provider's, to decide whether to
        // restyle; the subject is updated in every case.
        if (theme != subj.getValue()!!) {
            applyNightMode(theme, activityProvider.currentActivity as? AppCompatActivity)

            (activityProvider.currentActivity as? AppCompatActivity)?.apply {
                reloadNavigation(this)
            }
        }

        subj.onNext(theme)
    }

    fun reloadNavigation(activity: AppCompatActivity) {
        // re-create the current destination
        val navHost = activity.supportFragmentManager.primaryNavigationFragment?.getRootNavigationFragment()
            ?: return
        val navController = navHost.findNavController()
        val curDestination = navController.currentDestination
            ?: return

        // Navigating to the current destination while popping up to it inclusively replaces its
        // back-stack entry instead of stacking a copy; the arguments come from the nav host
        // fragment.
        navController.navigate(
            curDestination.id,
            navHost.arguments,
            NavOptions.Builder()
                .setPopUpTo(curDestination.id, true)
                .build()
        )
    }

    override fun observeTheme(): Observable<AppThemeInteractor.Theme> {
        // Each subscriber first gets the current value, then only changes; for example, LIGHT,
        // LIGHT, DARK arrives as LIGHT, DARK.
        return subj.distinctUntilChanged()
    }

    fun applyWindowStyle(activity: Activity) {
        activity.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            statusBarColor = activity.getColorCompat(R.color.toolbar_bg)
            navigationBarColor = activity.getColorCompat(R.color.navbar_bg)
            // The flags follow the activity's resolved configuration, not the chosen theme, so
            // SYSTEM tracks the device; this assignment replaces all flags, and an undefined mode
            // keeps them.
            decorView.systemUiVisibility = when (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO ->
                    // light status bar style, plus light navigation bar style from API 26
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                Configuration.UI_MODE_NIGHT_YES -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                else -> decorView.systemUiVisibility
            }
        }
    }
}
