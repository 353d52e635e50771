package app.core

/**
 * Supplies the instrument search gateway on each call to provide.
 */
interface SourceProvider {
    fun provide(): Gateway
}
