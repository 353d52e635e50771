/*
 * Config provider that holds a fixed command and always reports itself disabled.
 */
package app.core

class ValueHolder3(
    override val config: EmptyCommand
) : ConfigProvider {

    override fun toString(): String {
        return super.toString()
    }

    override val isEnabled: Boolean
        get() = false
}
