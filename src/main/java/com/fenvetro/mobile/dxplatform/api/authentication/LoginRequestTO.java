/*
 * Request message that pairs an account key with authorization data. The authorization field may
 * hold any AbstractAuthorizationDataTO subtype, such as a token, session key or credentials.
 * Serialization writes the account key and then the authorization object as nested messages, and
 * reading restores them in that order by casting each object read. validate cascades into both
 * nested objects, and the delta methods pass each field through TradingUtils rather than copying
 * it.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(callSuper = true)
@NoArgsConstructor
public class LoginRequestTO extends BaseTransferObject {
    /**
     * Every instance built by the no-arg constructor refers to the same shared DEFAULT objects
     * until these fields are replaced.
     */
    public AbstractAuthorizationDataTO authorizationData = AbstractAuthorizationDataTO.DEFAULT;
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    static {
        new LoginRequestTO().validate();
    }

    /**
     * Assigns the fields first and then validates, so validation reaches the nested objects passed
     * in. Null arguments are stored and then skipped by validate.
     */
    public LoginRequestTO(AbstractAuthorizationDataTO authorizationData, AccountKeyTO accountKey) {
        this.authorizationData = authorizationData;
        this.accountKey = accountKey;
        validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginRequestTO)) {
            return false;
        }
        LoginRequestTO other = (LoginRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.authorizationData == null ? other.authorizationData != null : !this.authorizationData.equals(other.authorizationData)) {
            return false;
        }
        if (this.accountKey == null ? other.accountKey != null : !this.accountKey.equals(other.accountKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the validated flag directly instead of super.hashCode, giving 59 or 60
        // before the nested hashes are folded in.
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (this.authorizationData == null ? 0 : this.authorizationData.hashCode());
        return result * 59 + (this.accountKey != null ? this.accountKey.hashCode() : 0);
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test is also false for null, so a missing nested object is skipped
            // instead of throwing.
            if (this.accountKey instanceof TransferObject) {
                this.accountKey.validate();
            }
            if (this.authorizationData instanceof TransferObject) {
                this.authorizationData.validate();
            }
            // The nested validation results are ignored, and only the base result decides the
            // return value.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        LoginRequestTO delta = new LoginRequestTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Reads the account key first to mirror writeFields. An object of another type on the wire
        // fails the cast with ClassCastException.
        this.accountKey = (com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO) input.readObject();
        this.authorizationData = (com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO) input.readObject();
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.accountKey);
        output.writeMessage(this.authorizationData);
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        LoginRequestTO aLoginRequestTO = (LoginRequestTO) object;
        this.accountKey = (com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO) TradingUtils.mergeChanged(aLoginRequestTO.accountKey, this.accountKey);
        this.authorizationData = (com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO) TradingUtils.mergeChanged(aLoginRequestTO.authorizationData, this.authorizationData);
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        LoginRequestTO aDelta = (LoginRequestTO) delta;
        LoginRequestTO aSource = (LoginRequestTO) source;
        aDelta.accountKey = aSource != null ? (com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO) TradingUtils.getChangeBetween(aSource.accountKey, this.accountKey) : this.accountKey;
        // With a null source, the delta holds the same nested object references as this request
        // rather than copies.
        aDelta.authorizationData = aSource != null ? (com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO) TradingUtils.getChangeBetween(aSource.authorizationData, this.authorizationData) : this.authorizationData;
    }
}
