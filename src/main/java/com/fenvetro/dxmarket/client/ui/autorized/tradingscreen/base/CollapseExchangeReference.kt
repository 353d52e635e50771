package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import app.core.PortfolioState
import app.core.ResultProvider
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to PortfolioState.collapse; a receiver that is not a PortfolioState fails
 * with ClassCastException.
 */
class CollapseExchangeReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, PortfolioState::class.java, "collapse", "collapse()V", 0), ResultProvider<Any?> {
    /**
     * Always returns Unit, matching the "collapse()V" descriptor.
     */
    override fun invoke(): Any? {
        (receiver as PortfolioState).collapse()
        return Unit
    }
}
