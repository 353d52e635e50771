/*
 * A node bound to a job that is always enabled and has no config; dispose removes it from its
 * JobSupport.
 */
package app.core

internal abstract class JobDisposableNode<out J : Job>(
    @JvmField val job: J
) : NodeBase(), Disposable2, ConfigProvider {
    override val isEnabled: Boolean get() = true
    override val config: EmptyCommand? get() = null
    override fun dispose() = (job as JobSupport).removeNode(this)
}
