/*
 * One consumer class serves four login callbacks on the same login model, chosen by the type given
 * at construction. Type 0 marks the state as loading when a subscription starts. Type 1 maps a
 * failure to an error state. Type 2 saves the authorization from a successful result and reports
 * the login to analytics. Any other type clears the stored authorization on session expiry. The
 * argument's class depends on the type, so each consumer must be attached where that type's value
 * arrives; a mismatch fails the cast.
 */
package app.core;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.dxmarket.client.ui.login.model.impl.ErrorStateMapper;
import com.fenvetro.dxmarket.client.ui.login.model.impl.StateSubjectOnNext;
import com.fenvetro.dxmarket.client.util.DxException;
import com.fenvetro.dxmarket.client.util.RequestException;
import com.fenvetro.dxmarket.client.util.SessionExpiredException;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;

import io.reactivex.disposables.Disposable;
import java.util.Collections;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultConsumer implements Consumer2<Object> {
    public final int type;
    public final LoginModel2Impl model;

    public LoginResultConsumer(LoginModel2Impl loginModel2Impl, int i) {
        this.type = i;
        this.model = loginModel2Impl;
    }

    @Override // app.core.Consumer2
    public final void accept(Object obj) {
        int i = this.type;
        DxException dxException = null;
        switch (i) {
            case 0:
                LoginModel2Impl loginModel2Impl = this.model;
                // The Disposable itself is not used; only the start of the subscription matters.
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(loginModel2Impl, "this$0");
                loginModel2Impl.getStateSubject().onNext(ScopeHolder.State.Loading.INSTANCE);
                return;
            case 1:
                LoginModel2Impl loginModel2Impl2 = this.model;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(loginModel2Impl2, "this$0");
                // A DxException passes through unchanged. Any other Throwable, for example an
                // IOException, is wrapped in a RequestException carrying the no-connection string
                // resource.
                if (th instanceof DxException) {
                    dxException = (DxException) th;
                }
                DxException exception = new RequestException(R.string.login_no_connection, th);
                if (dxException != null) {
                    exception = dxException;
                }
                ScopeHolder.State error = ErrorStateMapper.INSTANCE.invoke(exception);
                new StateSubjectOnNext(loginModel2Impl2.getStateSubject()).invoke(error);
                return;
            case 2:
                LoginModel2Impl loginModel2Impl3 = this.model;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(loginModel2Impl3, "this$0");
                // Assumes the first pair element is the Authorized state; any other state fails
                // the cast.
                LoginController.LoginState loginState = (LoginController.LoginState) pair.getFirst();
                LoginResultTO loginResultTO = ((LoginController.LoginState.Authorized) loginState).getResult();
                // Token, user name, expiry and user key are looked up by key in the result's
                // permissions, and only the user name is checked for null.
                String token = loginResultTO.permissions.findValue(".core_sso_token");
                String userName = loginResultTO.permissions.findValue(".user_name");
                Intrinsics.checkNotNullExpressionValue(userName, "result.permissions.findValue(Constants.USER_NAME)");
                String validUntilText = loginResultTO.permissions.findValue(".core_sso_token_valid_util");
                // A missing expiry becomes 0; non-numeric text makes parseLong throw
                // NumberFormatException.
                long validUntil = validUntilText == null ? 0L : Long.parseLong(validUntilText);
                String userKey = loginResultTO.permissions.findValue("user_key");
                // Without a token, the authorization is saved with a null token object.
                loginModel2Impl3.getAuthStore().saveAuthorization(userName, token == null ? null : new CoreSSOTokenTO(token, validUntil));
                CompositeAnalytics compositeAnalytics = Defaults.DEFAULT;
                // The analytics user id prefers the user key and falls back to the user name.
                if (userKey != null) {
                    userName = userKey;
                }
                compositeAnalytics.setUserProperty("user_id", userName);
                compositeAnalytics.trackEvent("login", Collections.emptyMap());
                return;
            default:
                LoginModel2Impl loginModel2Impl4 = this.model;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(loginModel2Impl4, "this$0");
                // Only session expiry clears the stored authorization; other errors are ignored
                // here.
                if (th2 instanceof SessionExpiredException) {
                    loginModel2Impl4.getAuthStore().clear();
                    return;
                }
                return;
        }
    }
}
