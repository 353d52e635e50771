package app.core

import io.reactivex.functions.Consumer

/**
 * Follows each direction of a watchlists flow in its coordinator's graph.
 */
class WatchlistStateConsumer(
    private val coordinator: BaseNavHostFragment,
    @Suppress("UNUSED_PARAMETER") tag: Any? = null
) : Consumer<NavigationDirection> {
    override fun accept(direction: NavigationDirection) {
        coordinator.navigateTo(direction)
    }
}
