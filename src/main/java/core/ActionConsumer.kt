package core

import io.reactivex.functions.Consumer

/**
 * Hands each value to the action it was built with; the main flow passes its close transitions to
 * the flows this way.
 */
class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        action(value)
    }
}
