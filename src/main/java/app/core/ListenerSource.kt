package app.core

/**
 * An item list specialised to CurrencyItem elements. It adds no members of its own.
 */
interface ListenerSource : ItemList<CurrencyItem>
