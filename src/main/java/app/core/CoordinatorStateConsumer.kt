/*
 * An RxJava Consumer: each emitted direction goes straight to navigateTo on the one coordinator
 * fixed at construction.
 */
package app.core

import io.reactivex.functions.Consumer

/**
 * Shows the page of each navigation state on the coordinator it was made for.
 */
class CoordinatorStateConsumer(private val coordinator: BaseNavHostFragment) : Consumer<NavigationDirection> {
    override fun accept(direction: NavigationDirection) {
        coordinator.navigateTo(direction)
    }
}
