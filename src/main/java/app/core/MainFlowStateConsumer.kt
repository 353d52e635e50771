/*
 * Acts on each screen MainFlowStateFunction picks, through the root coordinator. Pages go to its
 * nav controller, update offers to a dialog in its child fragment manager, and a session goes to
 * the application's scope holder and then to a new activity. The coordinator must be attached,
 * since its nav controller, context and activity are read for these screens. Unchanged does
 * nothing.
 */
package app.core

import android.content.Intent
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.dxmarket.client.ui.app.main.ClearStackAction
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator
import com.fenvetro.dxmarket.client.ui.app.main.RestartAppAction
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope
import com.fenvetro.dxmarket.client.ui.autorized.update.LatestVersionAvailableDialog
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity
import io.reactivex.functions.Consumer

/**
 * Shows the screen the main flow asks for. A root page replaces whatever the graph shows; an
 * authorized session gets its scope on the application, and the trading shell takes over from
 * this activity.
 */
class MainFlowStateConsumer(private val coordinator: MainFlowCoordinator) :
    Consumer<MainFlowStateFunction.Screen> {

    override fun accept(screen: MainFlowStateFunction.Screen) {
        when (screen) {
            is MainFlowStateFunction.Screen.Page -> {
                val navController = NavHostFragment.findNavController(coordinator)
                // A page that is already the current destination is not navigated to again, so a
                // repeated state does not rebuild the screen.
                if (navController.currentDestination?.id != screen.destination) {
                    // Popping up to the graph itself, inclusive, empties the back stack, so the
                    // new page is its only entry and back cannot return to the previous flow.
                    navController.navigate(
                        screen.destination,
                        screen.args,
                        NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
                    )
                }
            }
            is MainFlowStateFunction.Screen.Update -> LatestVersionAvailableDialog(screen.storeUrl).apply {
                // Skip keeps this version skipped, so it is not offered again.
                addCancelAndDismissListener { coordinator.appScope.settings2.shownVersion.set(screen.version) }
            }.show(coordinator.childFragmentManager, null)
            is MainFlowStateFunction.Screen.Session -> {
                val context = coordinator.requireContext()
                val holder = context.applicationContext as AuthorizedScopeHolder
                // An existing scope is kept as it is. A new one is built only when none is set,
                // with the app scope for everything but the client.
                if (!holder.isAuthorized()) {
                    val appScope = coordinator.appScope
                    // Wraps the logged-in client as the scope's client model.
                    val session = object : ExchangeProvider {
                        override val loginController: LoginController = screen.client
                    }
                    holder.setScope(
                        AuthorizedScope(
                            AuthorizedScope.InitialData(
                                hasContext = appScope,
                                hasClientModel = session,
                                hasAuthStore = appScope,
                                hasApplicationPreferences = appScope,
                                hasVendorFactory = appScope,
                                hasRemoteConfigManager = appScope,
                                hasApplicationSettings = appScope,
                                hasUserPreferencesModel = appScope,
                                activityProvider = appScope.activityProvider
                            ),
                            RestartAppAction(coordinator, holder, context),
                            ClearStackAction(coordinator, holder)
                        )
                    )
                }
                // Starting the trading shell and finishing this activity leaves no login screen
                // behind it for back to return to.
                coordinator.requireActivity().run {
                    startActivity(Intent(this, SmartphoneSideNavigationActivity::class.java))
                    finish()
                }
            }
            MainFlowStateFunction.Screen.Unchanged -> Unit
        }
    }
}
