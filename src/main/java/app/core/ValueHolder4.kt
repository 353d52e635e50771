package app.core

/**
 * Plain holder that exposes the given PositionsObservables through PositionsObservablesProvider.
 */
class ValueHolder4(override val positionsObservables: PositionsObservables) : PositionsObservablesProvider
