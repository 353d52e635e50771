/*
 * Authorization payload holding a login and password pair. Both strings are serialized in that
 * order with no version checks. Lombok leaves the password out of the generated toString. Deltas
 * send each string through TradingUtils rather than arithmetic, so subtractInto and applyDiff
 * handle login and password the same way.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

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
public class CredentialsTO extends AbstractAuthorizationDataTO {
    public String login = "";
    /**
     * Only toString omits this field; equals and hashCode still include it.
     */
    @ToString.Exclude
    public String password = "";
    /**
     * Shared instance created at class load with both strings empty, then validated by the static
     * block.
     */
    public static final CredentialsTO DEFAULT3 = new CredentialsTO();

    static {
        DEFAULT3.validate();
    }

    /**
     * Validation runs after both fields are set, and null arguments are stored as they are.
     */
    public CredentialsTO(String login, String password) {
        this.login = login;
        this.password = password;
        validate();
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof CredentialsTO;
    }

    @Override
    public AbstractAuthorizationDataTO deltaFrom(TransferObject base) {
        checkState();
        CredentialsTO delta = new CredentialsTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CredentialsTO)) {
            return false;
        }
        CredentialsTO other = (CredentialsTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.login == null ? other.login != null : !this.login.equals(other.login)) {
            return false;
        }
        if (this.password == null ? other.password != null : !this.password.equals(other.password)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.login = input.readString();
        this.password = input.readString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.login == null ? 0 : this.login.hashCode());
        return result * 59 + (this.password != null ? this.password.hashCode() : 0);
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(this.login);
        // The order login then password must match readFields, because both are plain strings and
        // a swap would go undetected.
        output.writeString(this.password);
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        CredentialsTO aCredentialsTO = (CredentialsTO) object;
        this.login = TradingUtils.firstNonNull(aCredentialsTO.login, this.login);
        // Each field is resolved on its own, from the delta's value and the current one.
        this.password = TradingUtils.firstNonNull(aCredentialsTO.password, this.password);
    }
    
    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        CredentialsTO delta = new CredentialsTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        CredentialsTO aDelta = (CredentialsTO) delta;
        CredentialsTO aSource = (CredentialsTO) source;
        aDelta.login = aSource != null ? TradingUtils.getIfChanged(aSource.login, this.login) : this.login;
        // Without a source, the delta carries both current strings as they are and so reproduces
        // the full credentials.
        aDelta.password = aSource != null ? TradingUtils.getIfChanged(aSource.password, this.password) : this.password;
    }
}
