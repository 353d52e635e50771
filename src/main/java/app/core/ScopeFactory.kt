/*
 * Is a Kotlin function value, so callers run the logout simply by invoking it, which ends the
 * session of the scope's auth flow.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope

/**
 * Logs out of the authorized scope: its session ends, which drops the scope and leads back to the
 * login.
 */
class ScopeFactory(private val scope: AuthorizedScope) : () -> kotlin.Unit {

    override fun invoke() {
        scope.authFlow.endSession()
    }
}
