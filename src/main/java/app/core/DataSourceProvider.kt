/*
 * Gives implementers one read-only property supplying an OrderRepository.
 */
package app.core

interface DataSourceProvider {
    val dataSource: OrderRepository
}
