/*
 * Builds the request pipe for account requests from the API client configuration. The integer
 * passed to the constructor does not change what is stored.
 */
package app.core;

import com.fenvetro.aurora.mobile.pipes.impl.PipeFactoryImpl$duplex$1;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;

import java.util.Objects;

public final class AccountsPipeFactory {
    public final ApiClientConfig source;

    public AccountsPipeFactory(ApiClientConfig apiClientConfig, int i) {
        if (i != 1) {
            this.source = apiClientConfig;
            return;
        }
        this.source = apiClientConfig;
    }

    public RequestCallback<AccountsRequestTO, AccountsResponseTO> createPipe() {
        ApiClientConfig apiClientConfig = this.source;
        AccountsRequestType accountsRequestType = AccountsRequestType.INSTANCE;
        // The configuration must itself be a DxPipe; anything else throws ClassCastException here.
        // The pipe is a duplex one for AccountsRequestType, wrapped in a PipeFeed.
        DxPipe dxPipe = (DxPipe) apiClientConfig;
        Objects.requireNonNull(dxPipe);
        return new PipeFeed<>(new PipeFactoryImpl$duplex$1(dxPipe, (PipeRequestType) accountsRequestType));
    }
}
