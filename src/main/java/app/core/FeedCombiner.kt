/*
 * Builds an observable that opens a feed when subscribed and joins its output with a stream of
 * requests using combineLatest. The feed's output and each request pass through helpers that share
 * one reference cell, so requests can reach the feed created at subscription time.
 */
package app.core

import io.reactivex.internal.operators.observable.ObservableCreate
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableMap

open class FeedCombiner(val client: PipestoneClient) {
    open fun <X : TransferObject, Y : TransferObject> combineFeeds(
        feedType: RequestType<X, Y>,
        requests: ObservableSource<X>
    ): Observable<Y> {
        // Holds the feed opened on subscription so that incoming requests can reach it
        val feedRef = Ref.ObjectRef<AssemblerBase<X, Y>>()
        // Each subscription runs FeedOnSubscribe again, so the cell holds the feed of the latest
        // subscription.
        val feedSource = ObservableCreate<Y>(FeedOnSubscribe(this, feedType, feedRef))
        // Emits nothing until both the feed and the requests have produced a value, then emits
        // again on every new value from either side.
        val combined = Observable.combineLatest(
            feedSource,
            Observable.wrap(requests).doOnNext(FeedRefAction(feedRef, 0)),
            Combiners.PAIR
        )
        return ObservableMap(combined, FeedMappers.PAIR_FIRST) as Observable<Y>
    }

    fun <X, Y> feedKey(feedType: RequestType<X, Y>): String {
        // Simple class name plus a random long, for example "SomeType_-4821", so repeated calls
        // for one feed type normally get different keys.
        return feedType.javaClass.simpleName + "_" + Random.nextLong()
    }
}
