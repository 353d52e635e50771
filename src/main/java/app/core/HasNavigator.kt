package app.core

/**
 * Provides a navigator.
 */
interface HasNavigator {

    /**
     * Exposes the navigation store.
     */
    val navigator: Store
}
