/*
 * One getter; screens get all of a scope's order streams bundled in one OrderDataObservables.
 */
package app.core

/**
 * Gives a scope's order streams (aggregated orders, the order list, whether they loaded) to the
 * screens built from it.
 */
interface OrderObservablesProvider {
    fun getOrderObservables(): OrderDataObservables
}
