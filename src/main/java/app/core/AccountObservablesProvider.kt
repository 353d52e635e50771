/*
 * A single-property holder through which components reach the account streams.
 */
package app.core

/**
 * Gives access to the account streams.
 */
interface AccountObservablesProvider {
    val accountObservables: AccountObservables
}
