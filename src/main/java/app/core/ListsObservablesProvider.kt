/*
 * One accessor; each call returns the AccountsRepository that account lists are read from.
 */
package app.core

/**
 * Gives the menu flow the repository its account lists are read from.
 */
interface ListsObservablesProvider {
    fun accounts(): AccountsRepository
}
