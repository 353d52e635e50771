package app.core;

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the login request on the session that has just become active; the outcome reaches the
 * emitter through {@link LoginCallback}.
 */
public final class LoginRequestTask implements SingleOnSubscribe<LoginResultTO> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void subscribe(SingleEmitter<LoginResultTO> emitter) {
        Connection session = (Connection) this.first;
        AbstractAuthorizationDataTO data = (AbstractAuthorizationDataTO) this.second;
        PipestoneClientModelImpl model = (PipestoneClientModelImpl) this.third;
        Navigator watcher = (Navigator) this.fourth;
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(watcher, "$watcher");
        // the session keeps one channel per request type; login is type 18
        ActionChannel<LoginRequestTO, LoginResultTO> channel = session.subscribe(() -> 18);
        // No account is chosen before login: the server picks the user's default one. The handler
        // receives the emitter so it can report the outcome.
        channel.send(new LoginRequestTO(data, AccountKeyTO.DEFAULT),
                new LoginCallback(model, watcher, emitter));
    }

    public LoginRequestTask(Connection session, AbstractAuthorizationDataTO data, PipestoneClientModelImpl model,
            Navigator watcher) {
        this.first = session;
        this.second = data;
        this.third = model;
        this.fourth = watcher;
    }
}
