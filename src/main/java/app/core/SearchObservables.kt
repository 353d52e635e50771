/*
 * Returns the one Gateway given at construction on every provide call.
 */
package app.core

/**
 * Serves the instrument search of one flow: every screen that asks gets the same repository.
 */
class SearchObservables(private val repository: Gateway) : SourceProvider {

    override fun provide(): Gateway = repository
}
