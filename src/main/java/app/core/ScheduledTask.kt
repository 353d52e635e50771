/*
 * Runnable carrying a timestamp and a Reloadable handler. The no-argument form uses 0 and
 * NoOpListener.
 */
package app.core

abstract class ScheduledTask(var timestamp: Long, var handler: Reloadable) : Runnable {
    constructor() : this(0, NoOpListener)
}
