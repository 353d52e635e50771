/*
 * Inherits every Toolbar2 default; the subclass only turns visibility off, and onClick may be
 * null.
 */
package app.core

/**
 * The plain toolbar: shown, untitled, with the defaults of [Toolbar2]; [onClick] is the screen's
 * toolbar action.
 */
open class ToolbarConfiguration(val onClick: (() -> kotlin.Unit)? = null) : Toolbar2

/**
 * A hidden toolbar, for screens that take the whole window.
 */
class EmptyToolbarConfiguration : ToolbarConfiguration() {
    override fun isVisible(): Boolean = false
}
