package app.core

/**
 * The accounts of the logged-in user; AccountsRepository streams them.
 */
typealias AccountObservables = ListsSource
