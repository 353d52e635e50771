/*
 * One method takes a list row's content and returns a ready text view state.
 */
package app.core

/**
 * Turns an order row's content into its description text (side, quantity, type, expiration).
 */
interface OrderDescriptionFormat {
    fun create(content: OrderListItemContent): TextViewState
}
