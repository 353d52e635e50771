/*
 * Lifecycle observer whose only reaction, on the owner's create event, is to throw
 * NullPointerException.
 */
package com.fenvetro.dxmarket.client.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RunOnceOnCreate(
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
