package app.core

/**
 * Gives the wrapped controller as the session's login controller, and its trading client.
 */
class DelegatingProvider(
    private val delegate: LoginController
) : ExchangeProvider {
    override val client: PipestoneClient
        get() = loginController.pipestoneClient()

    override val loginController: LoginController
        get() = delegate

}
