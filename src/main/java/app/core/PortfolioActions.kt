package app.core

import kotlin.Unit

/**
 * Retry and refresh actions for a portfolio, each returning a provider of its outcome.
 */
interface PortfolioActions {
    fun onRetry(): ResultProvider<Unit>
    fun onRefresh(): ResultProvider<Unit>
}
