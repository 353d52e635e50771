/*
 * Creates a feed for each subscriber, stores it in feedRef, and forwards its data.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref

/**
 * Opens a feed of its own for each subscriber (under a fresh key), leaves it in feedRef for the
 * requests to reach, and passes on its data; the feed is closed when the subscriber leaves.
 */
class FeedOnSubscribe<X : TransferObject, Y : TransferObject>(
    private val combiner: FeedCombiner,
    private val feedType: RequestType<X, Y>,
    private val feedRef: Ref.ObjectRef<AssemblerBase<X, Y>>
) : ObservableOnSubscribe<Y> {

    override fun subscribe(emitter: ObservableEmitter<Y>) {
        val feed = combiner.client.getFeed(FeedId(feedType, combiner.feedKey(feedType)))
        // Stored before data flows so FeedRefAction can send requests to this feed; a later
        // subscriber overwrites it.
        feedRef.element = feed
        val data = feed.asDataObservable().subscribe(emitter::onNext, emitter::onError, emitter::onComplete)
        emitter.setCancellable {
            // Data is disposed before the feed is closed, so no value is forwarded from a closing
            // feed.
            data.dispose()
            feed.close()
        }
    }
}
