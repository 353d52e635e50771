/*
 * Pairs a margin tier's description with its margin rate amount.
 */
package app.core

data class TieredMarginRateState(val description: String, val marginRate: Amount)
