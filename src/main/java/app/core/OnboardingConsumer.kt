/*
 * Moves the navigation controller of an OnboardingFlowCoordinator in response to onboarding
 * streams. With kind 0 the value is a destination id from OnboardingStateMapper, and with kind 1
 * it is a login state. Each call compares the wanted screen with the current destination, so
 * repeated values do nothing.
 */
package app.core

import androidx.navigation.NavOptions
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import io.reactivex.functions.Consumer

/**
 * Drives the onboarding graph: kind 0 shows the destination of a step in place of the current one;
 * kind 1 covers the screen with the indication while a login is in progress and takes it away when
 * the login ends.
 */
class OnboardingConsumer(
    private val coordinator: OnboardingFlowCoordinator,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val navController = coordinator.navController
        val current = navController.currentDestination?.id
        if (kind == 0) {
            val destination = value as Int
            // 0 means stay where you are, which is the mapper's value for a login in progress, and
            // the current destination is never navigated to again.
            if (destination == 0 || current == destination) return
            // A failed login goes back to the form it covered, which keeps the typed user name.
            if (current == R.id.onboarding_indication && navController.popBackStack(destination, false)) return
            // Popping up to the graph's root inclusively clears every earlier step, so back does
            // not return to a finished step.
            navController.navigate(
                destination, null,
                NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
            )
        } else {
            val onIndication = current == R.id.onboarding_indication
            if (value is ScopeHolder.State.Loading) {
                // Navigating only when the indication is not already shown keeps a second Loading
                // from stacking another copy.
                if (!onIndication) navController.navigate(R.id.onboarding_indication)
            } else if (onIndication) {
                // Any other state removes the indication, and the pop happens only when the
                // indication is on top, so the step beneath it is never popped.
                navController.popBackStack()
            }
        }
    }
}
