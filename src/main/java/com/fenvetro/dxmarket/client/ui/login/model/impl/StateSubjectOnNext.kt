package com.fenvetro.dxmarket.client.ui.login.model.impl

import app.core.ScopeHolder
import app.core.StateSubject
import app.core.UnaryFunction

/**
 * Exposes subject.onNext as a function whose result is always Unit.
 */
class StateSubjectOnNext(private val subject: StateSubject<ScopeHolder.State>) : UnaryFunction<ScopeHolder.State, Any>  {
    override fun invoke(p0: ScopeHolder.State): Any {
        subject.onNext(p0)
        return Unit
    }
}
