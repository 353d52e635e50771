/*
 * Bridges an assembler feed's load callbacks onto an Rx emitter. A successful load pushes the
 * feed's current value as the next item. An error callback that carries an ErrorTO fails the
 * stream, and one without an ErrorTO completes it. Any failure the emitter refuses is sent to
 * RxJavaPlugins.onError.
 */
package app.core

import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins
import app.core.AssemblerObserver.ObserverAdapter
import app.core.TransferObject as FeedResponse

class FeedSubscriber(feedCombiner: FeedCombiner, private val request: RequestType<*, *>, private val feed: AssemblerBase<*, *>, private val emitter: ObservableEmitter<FeedResponse>) : ObserverAdapter<Any?, Any?>() {

    private val key = feedCombiner.feedKey(request)

    /**
     * Reads the feed passed to the constructor, not the callback argument. A RuntimeException from
     * that read or from onNext is routed to the emitter.
     */
    override fun onLoadSuccess(feed: AssemblerBase<Any?, Any?>) {
        try {
            initializeParams(this.feed)
        } catch (e: RuntimeException) {
            // If the emitter rejects the error, it is passed to RxJavaPlugins.onError instead of being dropped.
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

    /**
     * A non-null error ends the stream with a RequestException that wraps it, then returns early.
     * A null error counts as a normal end and completes the emitter.
     */
    override fun onError(feed: AssemblerBase<Any?, Any?>?, error: ErrorTO?) {
        error?.let {
            val e = RequestException(it)
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
            return
        }
        emitter.onComplete()
    }

    private fun initializeParams(feed: AssemblerBase<*, *>) {
        (feed.currentValue() as FeedResponse?)?.let {
            emitter.onNext(it)
        }
    }
}
