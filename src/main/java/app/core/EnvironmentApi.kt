/*
 * Environment store contract: streams for the active, default and all environments, and getters
 * for the selected entry, settings and key holder. It also has load, reload, lookup, save, refresh
 * and clear actions that return ActionResult.
 */
package app.core

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import io.reactivex.Observable

interface EnvironmentApi {
    fun activeStream(): Observable<*>?
    fun defaultStream(): Observable<*>?
    fun environmentsStream(): Observable<*>?
    fun selectedEntry(): ChartNamedEntry?
    fun config(): EnvironmentSettings?
    fun keyHolder(): ValueHolder5<DemoLiveEnvironmentDescriptor.Key>?

    fun loadEnvironments(): ActionResult<*>
    fun reload(): ActionResult<*>
    fun findByName(name: String?): ActionResult<*>?

    fun save(): ActionResult<*>
    fun refresh(): ActionResult<*>
    fun clear(): ActionResult<*>
}
