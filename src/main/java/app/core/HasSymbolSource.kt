/*
 * Scope interface exposing an AuthStorage under the name symbolSource.
 */
package app.core

/**
 * Gives access to the saved authorization data.
 */
interface HasSymbolSource {
    val symbolSource: AuthStorage
}
