package app.core

/**
 * The expirations the editor offers, one of which the user picks.
 */
interface ExpirationSelectorExchange : SelectableItemList
