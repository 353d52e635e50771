/*
 * Runs an authorized session. startSession wires push preparation, the event stream, two watchers
 * of the login state, an Application-wide foreground tracker, an update check and watchlist
 * loading, and keeps the subscriptions and an unregister action in one CompositeDisposable. When
 * the login state turns invalid, one watcher subscribes to push notifications and the other ends
 * the session on the main thread. endSession tears everything down through that container and then
 * calls onExit.
 */
package app.core

import kotlin.Unit
import android.app.Application
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Controls authorized user session.
 */
internal class AuthorizedSessionController(
    private val scope: AuthorizedScope,
    private val onLoggedOut: () -> Unit,
    private val onExit: () -> Unit
) : AuthFlowModel {

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so streams
     * started after endSession do not stay alive.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Errors are turned into completion, so both the subscriber and doOnDispose lead to
     * onLoggedOut. Each call adds one more subscription to the container.
     */
    override fun subscribePushNotifications() {
        scope.pushManager.subscribeNotifications()
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onLoggedOut() }
            .subscribe { onLoggedOut() }
            .also {
                compositeDisposable.add(it)
            }
    }

    override fun startSession() {
        scope.pushManager.prepare()
            .onErrorComplete()
            .subscribe { }
            .also { compositeDisposable.add(it) }

        scope.eventManager.events
            .subscribe()
            .also {
                compositeDisposable.add(it)
            }

        // doFinally makes this watcher call onLoggedOut when it terminates, or when endSession
        // disposes it.
        sessionClosed()
            .filter { it }
            .doFinally { onLoggedOut() }
            .subscribe { subscribePushNotifications() }
            .also {
                compositeDisposable.add(it)
            }

        // foreground tracker
        val foregroundTrackerCallbacks = ForegroundTrackerCallbacks(scope.foregroundTracker)
        (scope.context.applicationContext as Application).registerActivityLifecycleCallbacks(foregroundTrackerCallbacks)
        // Disposing the container also unregisters the lifecycle callbacks registered just above.
        compositeDisposable.add(Disposables.fromAction {
            (scope.context.applicationContext as Application).unregisterActivityLifecycleCallbacks(foregroundTrackerCallbacks)
        })

        scope.updateAvailableModel
            .checkUpdate()

        // This watcher observes on the main thread, so endSession and onExit run there.
        sessionClosed()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe { endSession() }
            .also {
                compositeDisposable.add(it)
            }

        compositeDisposable.add(scope.watchlistModel.getWatchlists().subscribe())
    }

    /**
     * Logs out before disposing. Disposal fires the doOnDispose and doFinally
     * callbacks above, so onLoggedOut runs before onExit.
     */
    override fun endSession() {
        scope.loginController.onLogout()
        compositeDisposable.dispose()
        onExit()
    }

    /**
     * Emits true once the server has closed the session or refused its login.
     */
    private fun sessionClosed() =
        scope.loginController.observeState().map { it is LoginController.LoginState.Invalid }
}
