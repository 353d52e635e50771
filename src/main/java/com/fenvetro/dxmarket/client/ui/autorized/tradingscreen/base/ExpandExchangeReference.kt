package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import app.core.Exchange
import app.core.ResultProvider
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to Exchange.expand; the receiver must be an Exchange or invoke
 * throws ClassCastException.
 */
class ExpandExchangeReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, Exchange::class.java, "expand", "expand()V", 0), ResultProvider {
    override fun invoke(): Any? {
        (receiver as Exchange).expand()
        return Unit
    }
}
