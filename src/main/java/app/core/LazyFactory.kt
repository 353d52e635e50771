package app.core

import kotlin.LazyThreadSafetyMode

/**
 * Factory function for [Lazy] instances.
 *
 * Depending on the given [mode] returns [Lazy] instance of one of the types:
 * - [SynchronizedLazyImpl] for [LazyThreadSafetyMode.SYNCHRONIZED].
 * - [SafePublicationLazyImpl] for [LazyThreadSafetyMode.PUBLICATION].
 * - [UnsafeLazyImpl] for [LazyThreadSafetyMode.NONE].
 */
fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    // The default lazy is SYNCHRONIZED: the initializer runs at most once and callers wait for it.
    LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
    // In PUBLICATION mode the initializer may run several times concurrently, but only the first
    // result is kept.
    LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
    // NONE has no locking, so it is only valid from a single thread.
    LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
}

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and the default thread-safety mode [LazyThreadSafetyMode.SYNCHRONIZED].
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
