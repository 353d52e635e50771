/*
 * state is cold: fromCallable reads the setting and the preference on each subscription and emits
 * once. A later subscriber therefore gets FORM once the shown flag is set. clients passes on only
 * the login model's LoggedIn states, mapped to their client.
 */
package app.core

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import io.reactivex.Observable

/**
 * The sign-up offer comes first while a sign-up link is configured and the offer has not been
 * shown yet; then the form. A login that succeeds hands its client on.
 */
class LoginFlowModel(
    private val loginModel: ScopeHolder,
    private val appInfo: AppSettings,
    private val preferences: ApplicationPreferences
) : LoginFlow {

    override val state: Observable<LoginFlow.Page> = Observable.fromCallable {
        if (appInfo.type != null && !preferences.isSignupScreenShown.get()) {
            LoginFlow.Page.SIGNUP
        } else {
            LoginFlow.Page.FORM
        }
    }

    override val clients: Observable<LoginController> = loginModel.state
        .ofType(ScopeHolder.State.LoggedIn::class.java)
        .map { it.client }
}
