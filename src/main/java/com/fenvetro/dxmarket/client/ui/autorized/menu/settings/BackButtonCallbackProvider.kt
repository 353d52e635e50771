/*
 * Creates a new DefaultBackPressCallback on every call. SettingsFlowCoordinator wraps it in lazy,
 * so only one instance is made there.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

import androidx.activity.OnBackPressedCallback
import app.core.DefaultBackPressCallback

internal object BackButtonCallbackProvider : () -> OnBackPressedCallback {
    override fun invoke(): OnBackPressedCallback = DefaultBackPressCallback()
}
