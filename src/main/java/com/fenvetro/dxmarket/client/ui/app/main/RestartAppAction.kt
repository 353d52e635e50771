/*
 * Restarts the UI: asks the main flow to check for updates, and if the current activity is a
 * SmartphoneSideNavigationActivity, finishes it, resets the authorized scope holder and launches
 * MainActivityImpl in a new task.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import android.content.Context
import android.content.Intent
import app.core.AuthorizedScopeHolder
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity
import kotlin.jvm.internal.Lambda

class RestartAppAction(
    val coordinator: MainFlowCoordinator,
    val holder: AuthorizedScopeHolder,
    val context: Context
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        coordinator.scope.mainFlow.checkUpdate()
        val activity = coordinator.appScope.activityProvider.currentActivity
        val smartphoneNavActivity: SmartphoneSideNavigationActivity? =
            if (activity is SmartphoneSideNavigationActivity) activity else null
        // With any other activity, or none, only the update check runs and the holder is not
        // reset.
        if (smartphoneNavActivity != null) {
            // In these nested blocks, reset resolves to holder, while this and startActivity refer
            // to context.
            with(holder) {
                with(context) {
                    smartphoneNavActivity.finish()
                    reset()
                    val startActivityIntent =
                        Intent()
                            .setClass(this, MainActivityImpl::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                    // activity.
                    startActivity(startActivityIntent)
                }
            }
        }
    }
}
