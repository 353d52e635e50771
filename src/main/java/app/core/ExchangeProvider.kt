/*
 * Exposes a scope's login controller and derives the trading client from it.
 */
package app.core

/**
 * Gives a scope the session it works in: the login controller and the trading client behind it.
 */
interface ExchangeProvider {
    val loginController: LoginController
    /**
     * This default getter asks the controller on every access.
     */
    val client: PipestoneClient get() = loginController.pipestoneClient()
}
