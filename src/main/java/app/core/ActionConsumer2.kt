package app.core

import kotlin.Unit

/**
 * Adapts a lambda to ResultHandler.
 */
class ActionConsumer2<T : Any>(val action: (T) -> Unit) : ResultHandler<T> {
    override fun accept(t: T) {
        action(t)
    }
}
