/*
 * Groups order batches under a symbol; the no-argument constructor gives empty strings and an
 * empty list.
 */
package app.core

data class NetOrdersItem(
    val symbol: String,
    val itemsCount: String,
    val code: String,
    val items: List<OrderBatch>
) {
    constructor() : this("", "", "", listOf())
}
