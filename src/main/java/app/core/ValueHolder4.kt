package app.core

/**
 * Plain holder that exposes the given PositionsObservables through PositionsObservablesHolder.
 */
class ValueHolder4(override val source: PositionsObservables) : PositionsObservablesHolder
