/*
 * The theme contract: read the current theme, apply it to an activity, change it, and observe
 * changes among three choices.
 */
package com.fenvetro.dxmarket.client.ui.settings.theme

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable

interface AppThemeInteractor {

    val theme: Theme

    fun applyTheme(activity: AppCompatActivity)
    fun reapplyTheme(activity: AppCompatActivity)
    fun setTheme(theme: Theme)

    fun observeTheme(): Observable<Theme>

    enum class Theme { LIGHT, DARK, SYSTEM }


}
