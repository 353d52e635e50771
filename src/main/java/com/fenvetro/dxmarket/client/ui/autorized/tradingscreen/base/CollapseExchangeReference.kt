package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import app.core.Exchange
import app.core.ResultProvider
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to Exchange.collapse; a receiver that is not an Exchange fails
 * with ClassCastException.
 */
class CollapseExchangeReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, Exchange::class.java, "collapse", "collapse()V", 0), ResultProvider {
    /**
     * Always returns Unit, matching the "collapse()V" descriptor.
     */
    override fun invoke(): Any? {
        (receiver as Exchange).collapse()
        return Unit
    }
}
