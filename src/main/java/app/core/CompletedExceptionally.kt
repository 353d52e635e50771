/*
 * Holds the failure cause of a completed task, with a handled flag that can be flipped atomically.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(@JvmField val cause: Throwable,
                                  handled: Boolean = false
) {
    @JvmField
    @Volatile
    var _handled: Int = if (handled) 1 else 0

    override fun toString(): String = "${javaClass.simpleName}[$cause]"

    companion object {
        /**
         * Bound by reflection to the volatile Int field named _handled, so renaming that field
         * breaks this lookup.
         */
        @JvmField
        val HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
