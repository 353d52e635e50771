/*
 * Shares one lazily created assembler feed among many subscribers and forwards requests to it.
 * Feed values fan out to listeners through a CompositeCallback, and feed errors end them all.
 * FeedHolder, locked on its own monitor, keeps the feed and its single observer. The first
 * subscriber creates the feed or re-attaches the observer, and the last to leave detaches it while
 * the feed stays cached.
 */
package app.core

import com.fenvetro.aurora.mobile.pipes.errors.PipeBrokenException
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The implementation of common pipe feed.
 */
open class PipeFeed<Req, Resp>(source: ResultProvider<out AssemblerBase<Req, Resp>>) :
    RequestCallback<Req, Resp> {

    private val feedSubject = CompositeCallback<Resp>()

    private val feedHolder: FeedHolder<Req, Resp>

    init {
        val observer = object : AssemblerObserver.Adapter<Req, Resp>() {
            override fun onSuccess(f: AssemblerBase<Req, Resp>) {
                // A success whose value is null emits nothing.
                f.value?.let { feedSubject.onNext(it) }
            }

            override fun onError(feed: AssemblerBase<Req, Resp>?, to: ErrorTO?) {
                // ErrorTO.EMPTY is treated as a normal end: listeners get onComplete instead of an
                // error.
                val reason = to.takeUnless { it == ErrorTO.EMPTY }
                if (reason != null) {
                    feedSubject.onError(PipeBrokenException(reason))
                } else {
                    feedSubject.onComplete()
                }
            }
        }

        feedHolder = FeedHolder(source, observer)
    }

    /** Subscribes emitter to pipe feed.
     * Starts feed upon first emitter subscribed.
     */
    override fun subscribe(emitter: PipeCallback<Resp>) {
        synchronized(feedHolder) {
            // Re-attach only when a feed exists but no listener is left, because the observer was
            // removed when the last listener left.
            val reattach = feedSubject.listeners.isEmpty() && feedHolder.feed != null
            feedSubject.listeners.add(emitter)
            if (reattach) feedHolder.feed?.addObserver(feedHolder.feedListener)
            feedHolder.feed = feedHolder.feed ?: feedHolder.feedFactory.invoke().apply {
                addObserver(feedHolder.feedListener)
            }
        }
        (emitter as PipeEmitter<*>).setDisposable {
            // Removing the last emitter detaches the observer but keeps the feed, so a later
            // subscribe re-attaches it instead of creating a new one.
            synchronized(feedHolder) {
                feedSubject.listeners.remove(emitter)
                if (feedSubject.listeners.isEmpty()) {
                    feedHolder.feed?.removeObserver(feedHolder.feedListener)
                }
            }
        }
    }

    override fun accept(o: Req) {
        // Only the lookup holds the lock, and send runs outside it; before the first subscribe the
        // feed is null, so this throws.
        val feed = synchronized(feedHolder) { feedHolder.feed }
            ?: throw IllegalStateException("Feed is closed")
        feed.send(o)
    }

    class FeedHolder<Req, Resp>(
        val feedFactory: ResultProvider<out AssemblerBase<Req, Resp>>,
        val feedListener: AssemblerObserver<Req, Resp>
    ) {
        var feed: AssemblerBase<Req, Resp>? = null
    }
}
