package com.fenvetro.dxmarket.client.ui.settings.theme

import androidx.appcompat.app.AppCompatActivity
import app.core.Observable2

/**
 * Contract for reading, applying and observing the app theme on an activity.
 */
interface AppThemeInteractor {

    val theme: Theme

    fun applyTheme(activity: AppCompatActivity)
    fun reapplyTheme(activity: AppCompatActivity)
    fun setTheme(theme: Theme)

    fun observeTheme(): Observable2<Theme>

    /**
     * SYSTEM follows the device's own night-mode setting.
     */
    enum class Theme { LIGHT, DARK, SYSTEM }


}
