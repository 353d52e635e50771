/*
 * Hands out one SelectedAccount through a read-only property.
 */
package app.core

/**
 * Gives access to the selected account.
 */
interface SelectedAccountProvider {
    val selectedAccountModel: SelectedAccount
}
