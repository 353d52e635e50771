/*
 * Declares the login contract and its states. login takes authorization data, and its progress
 * arrives on state as Idle, Loading, Failed with its error, or LoggedIn with the client.
 */
package app.core

import com.fenvetro.dxmarket.client.util.DxException
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import io.reactivex.Observable

/**
 * The login model of a scope: runs one login at a time and publishes its progress through [state];
 * [reset] drops a login in progress and returns to [State.Idle].
 */
interface ScopeHolder {

    val state: Observable<State>

    fun login(authData: AbstractAuthorizationDataTO)

    fun reset()

    sealed class State {

        /**
         * A new login may start from any state but [Loading].
         */
        open val isAvailable: Boolean
            get() = true

        object Idle : State() {
            /**
             * Idle and Loading are objects, so each is one shared instance that can be matched by
             * equality.
             */
            override fun toString(): String = "Idle"
        }

        object Loading : State() {
            /**
             * This is the only override, so isAvailable is false for Loading alone.
             */
            override val isAvailable: Boolean
                get() = false

            override fun toString(): String = "Loading"
        }

        // Failed and LoggedIn are data classes, so two of them are equal when their error or
        // client is equal, and distinctUntilChanged on the stream would drop such a repeat.
        data class Failed(@JvmField val error: DxException) : State()

        data class LoggedIn(@JvmField val client: LoginController) : State()
    }

    /** A login scope's result, as SwitchingAdapter's kinds 11 and 15 read it (another build's onboarding). */
    sealed class Result {
        object IndicationPending : Result()
        object PasscodePending : Result()
        object Completed : Result()
        object Skipped : Result()
    }
}
