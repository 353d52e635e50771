package app.core

/**
 * Holds the content state of the stop-loss and take-profit parts.
 */
data class LossProfitState(val stopLoss: ContentState, val takeProfit: ContentState)
