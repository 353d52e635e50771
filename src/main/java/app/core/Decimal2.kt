package app.core

/**
 * The price and quantity values of the trading screens: the same type as [Amount].
 */
typealias Decimal2 = Amount
