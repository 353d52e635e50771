package com.fenvetro.dxmarket.client.ui.app.main

import core.ScopeHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls reset on the ScopeHolder it was built with, as a no-argument function.
 */
class ResetReference(scopeHolder: ScopeHolder) :
    FunctionReferenceImpl(0, scopeHolder, ScopeHolder::class.java, "reset", "reset()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as ScopeHolder).reset()
    }
}
