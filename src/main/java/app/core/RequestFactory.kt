/*
 * A single-method factory that turns an order list item's content into a text view state.
 */
package app.core

fun interface RequestFactory {
    fun create(
        content: OrderListItemContent,
    ): TextViewState
}
