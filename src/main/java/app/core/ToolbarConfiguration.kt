package app.core

/**
 * The plain toolbar: shown, untitled, with the defaults of [Toolbar2].
 */
open class ToolbarConfiguration : Toolbar2

/**
 * A hidden toolbar, for screens that take the whole window.
 */
class EmptyToolbarConfiguration : ToolbarConfiguration() {
    override fun isVisible(): Boolean = false
}
