/*
 * Gives access to one AccountActions instance through a property.
 */
package app.core

interface ModelProvider {
    val accountActions: AccountActions
}
