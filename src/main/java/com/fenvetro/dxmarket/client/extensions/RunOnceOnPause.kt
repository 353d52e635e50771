/*
 * Lifecycle observer whose only reaction, on the owner's pause event, is to throw
 * NullPointerException.
 */
package com.fenvetro.dxmarket.client.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RunOnceOnPause(
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
