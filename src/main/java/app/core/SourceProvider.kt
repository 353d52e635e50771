package app.core

/**
 * Supplies a ProvidedSource on each call to provide.
 */
interface SourceProvider {
    fun provide(): ProvidedSource
}
