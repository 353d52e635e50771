/*
 * Supplies the full login screen with one login session and two dialog helpers, all built from the
 * same environment model. The session is created on the first connect call and then cached, so
 * later calls return it and their listener is not used. Both helpers are built lazily on first
 * request and the same instance is returned afterwards.
 */
package com.fenvetro.dxmarket.client.ui.login.full

import app.core.ActionListener
import app.core.ConnectionProvider
import app.core.ConnectionSession
import app.core.EnvironmentController
import app.core.EnvironmentModel
import app.core.AppSettings
import app.core.RequestHandler
import app.core.ScopeHolder
import app.core.ChartNavigator
import app.core.StatusSource
import app.core.ValueHolder5
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormExchangeImpl

class FullLoginFormExchangeImpl(
    private val environmentModel: EnvironmentModel,
    private val loginModel: ScopeHolder,
    private val demoLive: ValueHolder5<DemoLiveEnvironmentDescriptor.Key>,
    private val settings: AppSettings,
    private val preferences: ApplicationPreferences
) : ConnectionProvider {
    private var session: ConnectionSession? = null

    private val serverSelectorDialogExchange = lazy { ChartNavigator(environmentModel) }
    private val serverInputDialogExchange = lazy { EnvironmentController(environmentModel) }

    override fun connect(listener: ActionListener): ConnectionSession {
        // The API version and selected server are read only when the session is first built, so a
        // server chosen later does not reach an existing session.
        return session ?: LoginFormExchangeImpl(environmentModel.apiVersion(), environmentModel.selectedServer(), demoLive, loginModel, listener, settings, preferences).also { session = it }
    }

    override fun getRequestHandler(): RequestHandler = serverSelectorDialogExchange.value
    override fun getStatusSource(): StatusSource = serverInputDialogExchange.value

}
