/*
 * Connects one account change request to an Rx Completable: the request observer's callbacks
 * finish the emitter that the Completable's subscriber waits on, by completing it or failing it.
 */
package app.core;

import com.fenvetro.dxmarket.client.util.RequestException;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.taldalin.dx.R;

import io.reactivex.CompletableEmitter;

/**
 * Completes the account change when the server answers without an error; a server error or a lost
 * connection fails it with a RequestException.
 */
public final class AccountChangeHandler implements RequestObserver<AccountChangeRequestTO, AccountChangeResponseTO> {
    private final CompletableEmitter emitter;

    public AccountChangeHandler(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onPerformed(AccountChangeRequestTO request, AccountChangeResponseTO response) {
        // Success is judged by the error field alone; nothing else in the response is read.
        if (ErrorTO.EMPTY.equals(response.error)) {
            emitter.onComplete();
        } else {
            // tryOnError, unlike onError, drops the error instead of sending it to the global
            // handler when the subscriber has already disposed.
            emitter.tryOnError(new RequestException(response.error));
        }
    }

    @Override
    public void onLost(AccountChangeRequestTO request) {
        emitter.tryOnError(new RequestException(R.string.no_connection, null));
    }
}
