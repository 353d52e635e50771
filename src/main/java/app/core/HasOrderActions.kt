/*
 * Scope interface exposing the cancel-order state through one getter.
 */
package app.core

/**
 * Gives a screen scope what cancels an order.
 */
interface HasOrderActions {
    fun getWrapper(): CancelOrderState
}
