package app.core

import com.fenvetro.dxmarket.client.ui.app.AppScope

/**
 * Gives access to the application scope.
 */
interface AppScopeProvider {
    /**
     * @return the application scope
     */
    val scope: AppScope
}
