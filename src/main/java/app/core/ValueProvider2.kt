/*
 * Looks up QuoteStreams by string key and offers nullable primary and last-logged-in entries.
 */
package app.core

interface ValueProvider2 {
    val primary: QuoteStreams?
    val lastLoggedIn: QuoteStreams?

    operator fun get(value: kotlin.String): QuoteStreams
}
