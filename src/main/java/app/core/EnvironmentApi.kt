package app.core

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor

/**
 * Streams and actions for choosing and loading environments.
 */
interface EnvironmentApi {
    fun activeStream(): ValueStream?
    fun defaultStream(): ValueStream?
    fun environmentsStream(): ValueStream?
    fun selectedEntry(): ChartNamedEntry?
    fun config(): EnvironmentSettings?
    fun keyHolder(): ValueHolder5<DemoLiveEnvironmentDescriptor.Key>?

    fun loadEnvironments(): ActionResult
    fun reload(): ActionResult
    fun findByName(name: String?): ActionResult?

    fun save(): ActionResult
    fun refresh(): ActionResult
    fun clear(): ActionResult
}
