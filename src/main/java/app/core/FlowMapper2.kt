/*
 * Holds reusable RxJava functions for login state streams, exposed as static fields so Java
 * callers can use them directly.
 */
package app.core

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Login-state mappings of the onboarding flow.
 */
object FlowMapper2 {

    @JvmField
    val STATE_FILTER = Predicate<ScopeHolder.State> { it is ScopeHolder.State.LoggedIn }

    /**
     * Accepts only LoggedIn states; STATE_FILTER passes exactly those, so the two pair up on a
     * stream of ScopeHolder states.
     */
    @JvmField
    val STATE_MAPPER = Function<ScopeHolder.State.LoggedIn, LoginController> { it.client }

    /**
     * Pairs a logged-in client with the signal that onboarding is over and passes on the client.
     */
    @JvmField
    val LOGGED_IN_COMBINER = BiFunction<LoginController, Boolean, LoginController> { client, _ -> client }

    /** Login states that start or end a connection. */
    @JvmField
    val LOGIN_STATE_PREDICATE = Predicate<ScopeHolder.State> { it.isConnectStateTransition }
}
