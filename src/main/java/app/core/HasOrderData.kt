/*
 * Scope interface exposing the user's order observables as one property.
 */
package app.core

/**
 * Gives a screen scope the order streams of the logged-in user.
 */
interface HasOrderData {
    val route: OrderDataObservables
}
