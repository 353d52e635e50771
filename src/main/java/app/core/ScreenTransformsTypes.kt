/*
 * Declares a switch listener as a fun interface, so a lambda can serve as a Listener, and a
 * wrapper that passes a whole list as one value.
 */
package app.core

// Types ScreenTransforms (R8's merged lambda of another build's screens) names and the first commit
// declares nowhere, with only the members it uses.

/** Callbacks of a switch; [Listener.onToggled] hears its new state. */
interface ToggleCallbacks {
    fun interface Listener {
        fun onToggled(enabled: Boolean)
    }
}

/** A list handed on as one value (ScreenTransforms' kind 23). */
class ListHolder<T>(@JvmField val items: List<T>)
