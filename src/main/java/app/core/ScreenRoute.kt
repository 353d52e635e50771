/*
 * Route's two cases are single objects, so routes compare by identity.
 */
package app.core

/**
 * Where a screen event leads (FlowMapper kind 22): a shown screen goes home, a left one goes back.
 */
interface ScreenRoute {
    sealed class Route {
        object Home : Route()
        object Back : Route()
    }
}
