package app.core

class EmptyCommand : CommandBase(), ConfigProvider {

    /**
     * Keeps CommandBase's text.
     */
    override fun toString(): String = super.toString()

    override fun isEnabled() = true

    /**
     * The command serves as its own config.
     */
    override val config get() = this
}
