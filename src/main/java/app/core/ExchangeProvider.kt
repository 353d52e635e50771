package app.core

/**
 * Gives a scope the trading client of its session; null while no client is logged in.
 */
interface ExchangeProvider {
    val client: LoginController?
}
