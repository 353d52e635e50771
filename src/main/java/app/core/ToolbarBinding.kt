/*
 * setupToolbar runs first; invalidateFor only forwards to applyToolbarState, and ToolbarBinderBase
 * is another name for the same interface.
 */
package app.core

/**
 * The activity's toolbar: set up once from the layout, then given the state each screen asks for.
 */
interface ToolbarBinding {

    fun setupToolbar()

    fun applyToolbarState(oh: Toolbar2)

    /**
     * Applies the toolbar state of the given screen.
     */
    fun invalidateFor(screen: Toolbar2) = applyToolbarState(screen)
}

typealias ToolbarBinderBase = ToolbarBinding
