package app.core

/**
 * The order types the editor offers, one of which the user picks.
 */
interface OrderTypeSelectorExchange : SelectableItemList
