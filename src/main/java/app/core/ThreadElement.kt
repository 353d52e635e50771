/*
 * Wraps a given thread and returns it from the e0 override.
 */
package app.core

class ThreadElement(val thread: Thread) : kotlinx.coroutines.d() {

    override fun e0(): Thread {
        return thread
    }

}
