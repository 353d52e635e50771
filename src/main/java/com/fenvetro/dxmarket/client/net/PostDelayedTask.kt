/*
 * Callable task that posts its runnable to the handler to run after five seconds.
 */
package com.fenvetro.dxmarket.client.net

import android.os.Handler

class PostDelayedTask(private val handler: Handler, private val task: Runnable): () -> Unit {

    override fun invoke() {
        val timeout = 5000L
        handler.postDelayed(task, timeout)
    }
}
