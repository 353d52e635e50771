/*
 * Used as an Rx filter: a state passes when test returns true, which cuts a stream of login
 * progress down to finished attempts, failed or successful.
 */
package app.core

import io.reactivex.functions.Predicate

/**
 * Lets through only the login states that end a login attempt of the quick flow's [model]
 * ([ScopeHolder.State.Failed] or [ScopeHolder.State.LoggedIn]); Idle and Loading carry no result.
 */
class QuickFlowModelFunction(private val model: AccountSession) : Predicate<ScopeHolder.State> {
    override fun test(state: ScopeHolder.State): Boolean =
        state is ScopeHolder.State.Failed || state is ScopeHolder.State.LoggedIn
}
