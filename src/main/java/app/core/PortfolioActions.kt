/*
 * Exposes retry and refresh actions as callback properties that implementers supply.
 */
package app.core

import kotlin.Unit

interface PortfolioActions {
    val onRetry: () -> Unit
    val onRefresh: () -> Unit
}
