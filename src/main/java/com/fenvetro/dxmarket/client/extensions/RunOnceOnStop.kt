/*
 * Observer that runs a callback on the first stop event and then unregisters itself.
 */
package com.fenvetro.dxmarket.client.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class RunOnceOnStop(
    private val callback: () -> Unit,
    lifecycle: Lifecycle
): DefaultLifecycleObserver {

    private val lifecycle = lifecycle

    override fun onStop(owner: LifecycleOwner) {
        callback()
        // Because it is removed here, a later start and stop cycle does not run the callback
        // again.
        lifecycle.removeObserver(this)
    }
}
