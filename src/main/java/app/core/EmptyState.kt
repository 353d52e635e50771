/*
 * ConfigProvider whose enabled flag mirrors active and whose config is null; toString prints
 * Empty{Active} or Empty{New}.
 */
package app.core

class EmptyState(val active: Boolean) : ConfigProvider {

    override val isEnabled: Boolean
        get() = active

    override val config: EmptyCommand?
        get() = null

    override fun toString() = "Empty{" +
            (if (active) "Active" else "New") +
            '}'
}
