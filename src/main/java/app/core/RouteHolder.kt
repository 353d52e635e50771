package app.core

/**
 * Exposes the given route unchanged as the RouteProvider route.
 */
class RouteHolder(val scopedRoute: ScopedRoute) : RouteProvider {
    override val route: ScopedRoute = scopedRoute

}
