/*
 * Exposes the page stream and the stream of logged-in clients. Page maps each value to a
 * navigation destination id. An extension property marks every login state except Idle as a
 * connection transition.
 */
package app.core

import androidx.annotation.IdRes
import com.taldalin.dx.R
import io.reactivex.Observable

/**
 * The login flow's model: which page the flow shows, and the clients of successful logins.
 */
interface LoginFlow {
    val state: Observable<Page>

    val clients: Observable<LoginController>

    enum class Page {
        SIGNUP, FORM;

        /**
         * The destination of this page in the login flow's graph.
         */
        @IdRes
        fun toState(): Int = if (this == SIGNUP) R.id.signup else R.id.full_login_form
    }
}

/**
 * Whether the login model's state starts or ends a connection: a login in progress, or its outcome.
 */
val ScopeHolder.State.isConnectStateTransition: Boolean
    get() = this !is ScopeHolder.State.Idle
