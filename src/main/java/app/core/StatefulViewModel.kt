package app.core

/**
 * Exposes account state as a stream. refresh asks for it to be reloaded.
 */
interface StatefulViewModel {

    val state: EventStream<AccountState>

    fun refresh()
}
