/*
 * Forwards each request to the feed last stored in feedRef.
 */
package app.core

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Sends each request to the feed held in feedRef (the mode argument selects nothing else yet).
 */
class FeedRefAction<X, Y>(private val feedRef: Ref.ObjectRef<AssemblerBase<X, Y>>, private val mode: Int) : Consumer<X> {

    override fun accept(request: X) {
        // Requests that arrive before a feed is stored fail, because element starts out null.
        feedRef.element.setKey(request)
    }
}
