/*
 * Adapts a listener-based feed to an RxJava stream of screen events. Each subscription gets a feed
 * from the provider, emits its current state at once, and then follows load and error callbacks.
 * Cancellation removes the listener.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits a feed's events: Loading until it has data, then Success with each published value.
 * A feed closed normally completes the stream; a server error fails it.
 */
class FeedEventSource<X, Y>(private val feedProvider: () -> AssemblerBase<X, Y>) : ObservableOnSubscribe<ScreenEvent<Y>> {

    override fun subscribe(source: ObservableEmitter<ScreenEvent<Y>>) {
        // The feed's thread may publish while the listener is being added: both emit, one at a time.
        val emitter = source.serialize()
        // The provider is called once per subscription, so each subscriber may get its own feed
        // instance.
        val feed = feedProvider()
        val observer = object : AssemblerObserver.ObserverAdapter<X, Y>() {
            override fun onLoadSuccess(feed: AssemblerBase<X, Y>) {
                // Emits the feed's value as read at callback time.
                emitter.onNext(ScreenEvent.Success(feed.currentValue()))
            }

            override fun onError(feed: AssemblerBase<X, Y>, error: ErrorTO) {
                // Only the EMPTY instance itself counts as a normal close, because this compares
                // identity, not equality.
                if (error === ErrorTO.EMPTY) {
                    emitter.onComplete()
                } else {
                    // Any other error becomes an IllegalStateException carrying the code and
                    // message.
                    emitter.onError(IllegalStateException("Feed error " + error.errorCode + ": " + error.message))
                }
            }
        }
        // Registered before the listener is added, so disposal at any later point removes it.
        emitter.setCancellable { feed.removeListener(observer) }
        val current = feed.currentValue()
        // The subscriber always gets a first event at once: Loading while the feed has no value,
        // otherwise Success with that value.
        emitter.onNext(if (current == null) ScreenEvent.Loading() else ScreenEvent.Success(current))
        feed.addListener(observer)
        // Data published before the listener was added is not lost.
        feed.currentValue()?.let { if (it !== current) emitter.onNext(ScreenEvent.Success(it)) }
    }
}
