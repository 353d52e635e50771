/*
 * Ties an RxJava Disposable to a lifecycle by registering one-shot observers that dispose it on
 * destroy or on stop.
 */
package com.fenvetro.dxmarket.client.extensions.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenvetro.dxmarket.client.extensions.RunOnceOnDestroy
import com.fenvetro.dxmarket.client.extensions.RunOnceOnStop
import io.reactivex.disposables.Disposable
fun Disposable.disposeOnDestroy(lifecycle: Lifecycle) {
    lifecycle.addObserver(RunOnceOnDestroy(
        {
        // The check skips a second dispose when the subscription already ended or was disposed
        // elsewhere.
        if(!isDisposed) dispose()
    }, lifecycle))
}

/**
 * Same as disposeOnDestroy, using the owner's lifecycle.
 */
fun Disposable.disposeOnDestroyOwner(lifecycleOwner: LifecycleOwner) {
    this.disposeOnDestroy(lifecycleOwner.lifecycle)
}

fun Disposable.disposeOnStop(lifecycle: Lifecycle) {
    lifecycle.addObserver(RunOnceOnStop(
        {
        if(!isDisposed) dispose()
    }, lifecycle))
}
