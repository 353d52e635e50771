package app.core

import kotlin.jvm.internal.Ref

/**
 * Detaches the listener, closes the source and clears the held feed so it can be collected.
 */
class FeedCancellable(
    private val feedSource: StateHolder,
    private val listener: FeedSubscriber,
    private val feed: Ref.ObjectRef<Any?>,
) : CancelAction {

    override fun cancel() {
        feedSource.removeListener(listener)
        feedSource.close()
        feed.element = null
    }
}
