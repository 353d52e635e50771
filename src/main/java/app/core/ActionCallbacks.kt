/*
 * Adapts two plain callbacks to PortfolioActions: a refresh runs the secondary action and a retry
 * runs the primary action.
 */
package app.core

import kotlin.Unit

internal class ActionCallbacks(val primaryAction: () -> Unit,
                               val secondaryAction: () -> Unit
) : PortfolioActions {

    override val onRefresh: () -> Unit
        get() = secondaryAction

    override val onRetry: () -> Unit
        get() = primaryAction
}
