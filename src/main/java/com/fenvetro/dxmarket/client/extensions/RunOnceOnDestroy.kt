/*
 * Observer that runs a callback when the lifecycle is destroyed and then unregisters itself.
 * runOnceOnDestroy builds it for the receiving lifecycle and attaches it.
 */
package com.fenvetro.dxmarket.client.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class RunOnceOnDestroy(
    private val callback: () -> Unit,
    lifecycle: Lifecycle
): DefaultLifecycleObserver {

    private val lifecycle = lifecycle

    override fun onDestroy(owner: LifecycleOwner) {
        callback()
        // Removal comes after the callback, so if the callback throws, the observer stays
        // registered.
        lifecycle.removeObserver(this)
    }
}

/**
 * Runs [callback] once, when this lifecycle is destroyed.
 */
fun Lifecycle.runOnceOnDestroy(callback: () -> Unit) {
    addObserver(RunOnceOnDestroy(callback, this))
}
