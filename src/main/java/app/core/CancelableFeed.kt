package app.core

import java.util.concurrent.CancellationException

/**
 * Work handle that also exposes why it was cancelled.
 */
interface CancelableFeed : WorkHandle {
    /**
     * Cancellation exception of this feed.
     */
     val cancellationException: CancellationException
}
