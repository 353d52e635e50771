/*
 * Ties the account change request and response transfer types to request type id 27, and offers
 * one shared INSTANCE so callers need not create their own.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;

public class AccountChangeOperation implements RequestType<AccountChangeRequestTO, AccountChangeResponseTO> {
    public static final AccountChangeOperation INSTANCE = new AccountChangeOperation();

    @Override
    public int getId() {
        return 27;
    }
}
