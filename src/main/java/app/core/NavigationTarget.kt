package app.core

/**
 * Sealed class describing navigation targets.
 */
sealed class NavigationTarget {

    /**
     * Targets without data are objects, so each is a single shared instance.
     */
    object BackTarget : NavigationTarget()

    object HomeTarget : NavigationTarget()

    object ExitTarget : NavigationTarget()

    /**
     * External link with its display [name] and [url].
     */
    data class ExternalUrl(val name: String, val url: String) : NavigationTarget()
}
