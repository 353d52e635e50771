/*
 * A no-argument callback that calls reset on the held scope holder.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import app.core.ScopeHolder

class ResetReference(private val scopeHolder: ScopeHolder) : () -> Unit {
    override fun invoke() {
        scopeHolder.reset()
    }
}
