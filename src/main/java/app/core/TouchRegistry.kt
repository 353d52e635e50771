/*
 * Being a TouchListener itself, the registry receives events to hand on.
 */
package app.core

/**
 * Holds the touch listeners of an activity and hands each touch event to them.
 */
interface TouchRegistry : TouchListener {
    fun addListener(listener: TouchListener)

    fun removeListener(listener: TouchListener)
}
