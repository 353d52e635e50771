/*
 * Singleton request type that pairs AccountsRequestTO with AccountsResponseTO and reports id 6.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;

public class AccountsRequestType implements RequestType<AccountsRequestTO, AccountsResponseTO> {
    public static final AccountsRequestType INSTANCE = new AccountsRequestType();

    @Override
    public int getId() {
        return 6;
    }
}
