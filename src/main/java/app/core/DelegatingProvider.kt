package app.core

/**
 * Forwards content lookups to the wrapped controller, which may return null.
 */
class DelegatingProvider(
    private val delegate: LoginController
) : ExchangeProvider {
    override fun getContent() : PipestoneClient? {
        return getDelegate().getContent()
    }

    override fun getDelegate() : LoginController {
        return delegate
    }

}
