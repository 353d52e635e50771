/*
 * Result message for a login attempt, carrying an error and a set of permissions. Success is
 * defined only by the error equalling ErrorTO.EMPTY, so a result built with the no-arg constructor
 * counts as successful. The error is written and read before the permissions, validate cascades
 * into both, and deltas go through TradingUtils field by field.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(callSuper = true)
@NoArgsConstructor
public class LoginResultTO extends BaseTransferObject {
    /**
     * Both fields default to the shared EMPTY objects, which the no-arg constructor keeps as they
     * are.
     */
    public KeyValuesTO permissions = KeyValuesTO.EMPTY;
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        new LoginResultTO().validate();
    }

    /**
     * Permissions play no part here: any error other than EMPTY means failure, whatever
     * permissions the result carries.
     */
    public boolean isSuccess() {
        return ErrorTO.EMPTY.equals(error);
    }

    /**
     * A null error raises NullPointerException before validation runs. Permissions stay EMPTY, so
     * this builds a result carrying only an error.
     */
    public LoginResultTO(ErrorTO error) {
        this.error = Objects.requireNonNull(error, "Cannot set null value to transfer object field");
        validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginResultTO)) {
            return false;
        }
        LoginResultTO other = (LoginResultTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.permissions == null ? other.permissions != null : !this.permissions.equals(other.permissions)) {
            return false;
        }
        if (this.error == null ? other.error != null : !this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash from the validated flag (59 or 60), then folds in permissions and then
        // error, with each null counting as 0.
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (this.permissions == null ? 0 : this.permissions.hashCode());
        return result * 59 + (this.error != null ? this.error.hashCode() : 0);
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Nested objects are validated only after the base validation succeeds, and null
            // fields are skipped by the instanceof test.
            if (this.error instanceof TransferObject) {
                this.error.validate();
            }
            if (this.permissions instanceof TransferObject) {
                this.permissions.validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        LoginResultTO delta = new LoginResultTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Error is read first and permissions second to mirror writeFields. Each cast fails with
        // ClassCastException on an unexpected type.
        this.error = (com.fenvetro.pipestone.api.util.ErrorTO) input.readObject();
        this.permissions = (com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO) input.readObject();
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.error);
        output.writeMessage(this.permissions);
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        LoginResultTO aLoginResultTO = (LoginResultTO) object;
        this.error = (ErrorTO) TradingUtils.mergeChanged(aLoginResultTO.error, this.error);
        this.permissions = (com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO) TradingUtils.mergeChanged(aLoginResultTO.permissions, this.permissions);
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        LoginResultTO aDelta = (LoginResultTO) delta;
        LoginResultTO aSource = (LoginResultTO) source;
        // Each field's delta comes from TradingUtils.getChangeBetween against the source. With no
        // source, the current objects are carried by reference.
        aDelta.error = aSource != null ? (ErrorTO) TradingUtils.getChangeBetween(aSource.error, this.error) : this.error;
        aDelta.permissions = aSource != null ? (com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO) TradingUtils.getChangeBetween(aSource.permissions, this.permissions) : this.permissions;
    }
}
