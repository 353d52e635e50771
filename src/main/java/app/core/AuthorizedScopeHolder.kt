/*
 * Contract for setting, reading, checking and clearing the current authorized scope.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope

interface AuthorizedScopeHolder {
    fun setScope(scope: AuthorizedScope)
    fun getAuthorizedScope(): AuthorizedScope
    fun isAuthorized(): Boolean
    fun reset()
}
