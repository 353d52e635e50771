package com.fenvetro.dxmarket.client.ui.app.main

import app.core.AuthFlow
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls onInitialized on the AuthFlow it was built with, as a no-argument function.
 */
class OnInitializedReference(authFlow: AuthFlow) :
    FunctionReferenceImpl(0, authFlow, AuthFlow::class.java, "onInitialized", "onInitialized()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as AuthFlow).onInitialized()
    }
}
