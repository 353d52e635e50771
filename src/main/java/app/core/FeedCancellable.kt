/*
 * On Rx cancellation, detaches the listener from the feed source, closes the source, and then
 * clears the shared feed reference so that its holders see null.
 */
package app.core

import io.reactivex.functions.Cancellable as CancelAction
import kotlin.jvm.internal.Ref

class FeedCancellable(
    private val feedSource: AssemblerBase<Any?, Any?>,
    private val listener: FeedSubscriber,
    private val feed: Ref.ObjectRef<Any?>,
) : CancelAction {

    override fun cancel() {
        feedSource.removeListener(listener)
        feedSource.close()
        feed.element = null
    }
}
