package app.core

import app.core.rl0

/**
 * Streams the list of account data.
 */
interface ListsSource {
    fun getLists(): rl0<List<AccountData>>
}
