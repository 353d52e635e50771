package app.core

/**
 * One margin tier of an instrument: the rate [value] applies up to [endVolume].
 */
data class MarginRate(val endVolume: Double, val value: Amount)
