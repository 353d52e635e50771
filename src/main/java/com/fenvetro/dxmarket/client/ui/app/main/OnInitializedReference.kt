/*
 * A no-argument callback that forwards to the given flow's onInitialized.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import app.core.AuthFlow

class OnInitializedReference(private val authFlow: AuthFlow) : () -> Unit {
    override fun invoke() {
        authFlow.onInitialized()
    }
}
