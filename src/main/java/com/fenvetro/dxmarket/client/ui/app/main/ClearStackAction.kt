/*
 * Retries the main flow, then, if the current activity is a SmartphoneSideNavigationActivity,
 * calls finishAffinity on it to finish it with the activities below it that share its affinity,
 * and last resets the authorized scope holder.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import app.core.AuthorizedScopeHolder
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity
import kotlin.jvm.internal.Lambda

class ClearStackAction(
    val coordinator: MainFlowCoordinator,
    val holder: AuthorizedScopeHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        coordinator.scope.mainFlow.retry()
        val activity = coordinator.appScope.activityProvider.currentActivity
        val smartphoneNavActivity: SmartphoneSideNavigationActivity? =
            if (activity is SmartphoneSideNavigationActivity) activity else null
        if (smartphoneNavActivity != null) {
            smartphoneNavActivity.finishAffinity()
        }
        // The reset runs whether or not an activity was finished.
        holder.reset()
    }
}
