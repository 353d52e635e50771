package app.core

/**
 * The currencies account values can be re-evaluated in, one of which the user picks.
 */
interface CurrencySelectorExchange : ItemList<CurrencyViewHolder.CurrencyItem>
