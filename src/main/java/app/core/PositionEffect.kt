/*
 * Undefined is the value for a trade that is marked as neither opening nor closing.
 */
package app.core

/**
 * Whether a trade opened or closed a position, as the trade history shows it.
 */
enum class PositionEffect {
    Opening,
    Closing,
    Undefined
}
