/*
 * Adapts a state subject to a Kotlin function: each call pushes the given state into the subject
 * and returns Unit.
 */
package com.fenvetro.dxmarket.client.ui.login.model.impl

import app.core.ScopeHolder
import io.reactivex.subjects.BehaviorSubject

class StateSubjectOnNext(private val subject: BehaviorSubject<ScopeHolder.State>) : Function1<ScopeHolder.State, Any>  {
    override fun invoke(p0: ScopeHolder.State): Any {
        subject.onNext(p0)
        return Unit
    }
}
