package app.core

import kotlin.Unit

/**
 * Adapts a lambda to ResultHandler and to Rx's Consumer.
 */
class ActionConsumer2<T : Any>(val action: (T) -> Unit) : ResultHandler<T>, io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
