package app.core

/**
 * The source may be null, so callers must handle its absence.
 */
interface ValueSource2 {

    fun getSource(): PositionsSource?
}
