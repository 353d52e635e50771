/*
 * Declares small holder types and listener bases for pipe feeds. FeedListenerRegistry ties a
 * feed's listener set to its connection, whose feed reference can change and can be null.
 * PipeErrorHandler and ErrorHandler2 are abstract listener handles whose callbacks subclasses fill
 * in, so they can be passed wherever a ListenerHandle is taken. QuoteErrors holds two fixed error
 * values.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ErrorTypeEnum
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable

/*
 * The names ListenerCancelAction and the pipes callbacks it unregisters (ErrorHandlerAdapter,
 * QuoteSubscriber) use that the first commit declares nowhere, with only the members they read.
 */

/** ListenerCancelAction itself: what an emitter runs when its subscriber leaves. */
interface ListenerRegistration : Cancellable

/** Kind 0: the handle disposed once the feed is released. */
interface DisposeHandle : Disposable

/** Kind 0: a pipe feed's listeners and its connection to the feed, released with the last listener. */
class FeedListenerRegistry(@JvmField val listenerSet: ListenerSet, @JvmField val connection: Connection) {
    /**
     * feed can be replaced or set to null over the connection's life, while listener stays the
     * same object.
     */
    class Connection(@JvmField var feed: AssemblerBase<*, *>?, @JvmField val listener: AssemblerObserver<*, *>)
}

/**
 * A plain holder over a mutable set, so adding a listener that is already equal to one in the set
 * leaves the set unchanged.
 */
class ListenerSet(@JvmField val listeners: MutableSet<Any>)

/** Kind 3: a listener of a toggle's state. */
interface ToggleObserver : ListenerHandle

/** The pipes library's error callback (not the coroutine ErrorHandler): kind 2's ErrorHandlerAdapter. */
abstract class PipeErrorHandler : ListenerHandle {
    abstract fun onError(error: ErrorTO)
    abstract fun onFailure(error: ErrorTO)
}

/** The pipes library's quote callback: kind 4's QuoteSubscriber. */
abstract class ErrorHandler2 : ListenerHandle {
    abstract fun onQuote(quoteTO: QuoteTO)
    abstract fun onError(errorTO: ErrorTO)
}

/** The quote errors a QuoteSubscriber tolerates. */
object QuoteErrors {
    @JvmField
    val UNKNOWN = ErrorTO(ErrorTypeEnum.ERROR, "unknown", "")

    @JvmField
    val TEMPORARILY_UNAVAILABLE = ErrorTO(ErrorTypeEnum.ERROR, "temporarily_unavailable", "")
}
