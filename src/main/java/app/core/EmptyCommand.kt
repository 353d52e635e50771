/*
 * Acts as a lock-free list head that is also a ConfigProvider, always enabled, and returns itself
 * as its own config.
 */
package app.core

import kotlinx.coroutines.internal.LockFreeLinkedListHead

class EmptyCommand : LockFreeLinkedListHead(), ConfigProvider {

    /**
     * Keeps LockFreeLinkedListHead's text.
     */
    override fun toString(): String = super.toString()

    override val isEnabled: Boolean get() = true

    override val config get() = this
}
