package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import app.core.PortfolioState
import app.core.ResultProvider
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to PortfolioState.expand; the receiver must be a PortfolioState or invoke
 * throws ClassCastException.
 */
class ExpandExchangeReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, PortfolioState::class.java, "expand", "expand()V", 0), ResultProvider<Any?> {
    override fun invoke(): Any? {
        (receiver as PortfolioState).expand()
        return Unit
    }
}
