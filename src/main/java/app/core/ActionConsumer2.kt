package app.core

/**
 * Adapts a lambda to ResultHandler.
 */
class ActionConsumer<T : Any>(val action: (T) -> Unit) : ResultHandler<T> {
    override fun accept(t: T) {
        action(t)
    }
}
