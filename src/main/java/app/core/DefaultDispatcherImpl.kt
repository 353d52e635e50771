/*
 * Default dispatcher object that cannot be closed. Its IO view's parallelism comes from the
 * io.parallelism property, defaulting to the larger of 64 and the processor count, e.g. 64 on 8
 * cores.
 */
package app.core

internal object DefaultDispatcherImpl : ExecutorDispatcherBase() {
    val IO = LimitedDispatcher(this, systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(SystemProps.availableProcessors)), "Dispatchers.IO", 1)

    override fun close(): Nothing {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
