/*
 * Wraps a DxException in a Failed state, which LoginModel2Impl uses for both invalid and failed
 * login results.
 */
package com.fenvetro.dxmarket.client.ui.login.model.impl

import com.fenvetro.dxmarket.client.util.DxException
import app.core.ScopeHolder

object ErrorStateMapper : Function1<DxException, ScopeHolder.State> { override fun invoke(p0: DxException): ScopeHolder.State {
    return ScopeHolder.State.Failed(p0)
} }
