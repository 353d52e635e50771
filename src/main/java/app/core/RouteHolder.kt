package app.core

/**
 * Exposes the given route unchanged as the HasOrderData route.
 */
class RouteHolder(val scopedRoute: OrderDataObservables) : HasOrderData {
    override val route: OrderDataObservables = scopedRoute

}
