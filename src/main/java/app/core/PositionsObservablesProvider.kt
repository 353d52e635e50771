/*
 * Screens reach the shared position streams through this single property; the alias lets code use
 * either name for the same type.
 */
package app.core

/**
 * Gives a scope's position streams (positions, their availability, single positions) to the
 * screens built from it.
 */
interface PositionsObservablesProvider {
    val positionsObservables: PositionsObservables
}

/**
 * The name the position detail scopes take the provider by.
 */
typealias HasPositionsObservables = PositionsObservablesProvider
