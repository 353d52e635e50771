/*
 * Carries a sign-up submission: mode, email, password and a KeyValuesTO of extra parameters. The
 * four fields travel through writeFields and readFields in one fixed order. subtractInto and copy
 * reduce an instance to its changes against an earlier one, and applyDiff merges such changes
 * back. A validated DEFAULT instance is the initial value that SignUpRequestTO holds.
 */
package com.fenvetro.mobile.dxplatform.api.signup;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SignUpTO extends BaseTransferObject {
    /**
     * One shared instance with public mutable fields. Changing it changes every holder still
     * pointing at it, including each fresh SignUpRequestTO.
     */
    public static final SignUpTO DEFAULT = new SignUpTO();

    static {
        DEFAULT.validate();
    }

    /**
     * Starts as UNKNOWN, whose id in SignUpModeEnum is 2.
     */
    public SignUpModeEnum mode = SignUpModeEnum.UNKNOWN;

    public String password = "";

    public String email = "";

    /**
     * Defaults to KeyValuesTO.EMPTY, so params is non-null unless it is assigned otherwise.
     */
    public KeyValuesTO params = KeyValuesTO.EMPTY;

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + (this.validated ? 1 : 0);
        // Fields are mixed in the order mode, email, password, params. With validated false the
        // seed is 59, and a mode ordinal of 2 gives 59 * 59 + 2 = 3483.
        result = result * PRIME + (this.mode == null ? 0 : this.mode.ordinal);
        result = result * PRIME + (this.email == null ? 0 : this.email.hashCode());
        result = result * PRIME + (this.password == null ? 0 : this.password.hashCode());
        result = result * PRIME + (this.params == null ? 0 : this.params.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignUpTO)) {
            return false;
        }
        SignUpTO otherT = (SignUpTO) other;
        if (!super.equals(other)) {
            return false;
        }
        if (this.mode == null ? (otherT.mode != null) : !this.mode.equals(otherT.mode)) {
            return false;
        }
        if (this.email == null ? (otherT.email != null) : !this.email.equals(otherT.email)) {
            return false;
        }
        if (this.password == null ? (otherT.password != null) : !this.password.equals(otherT.password)) {
            return false;
        }
        return !(this.params == null ? (otherT.params != null) : !this.params.equals(otherT.params));
    }

    @Override
    public void readFields(TransferInput in)
            throws IOException {
        // Wire order is email, mode, params, password, which differs from declaration order.
        // writeFields must keep exactly the same sequence, or values get read into the wrong
        // slots.
        super.readFields(in);
        this.email = in.readString();
        this.mode = (SignUpModeEnum) in.readObject();
        this.params = (KeyValuesTO) in.readObject();
        this.password = in.readString();
    }

    @Override
    public void writeFields(MessageWriter out)
            throws IOException {
        super.writeFields(out);
        out.writeString(this.email);
        out.writeMessage(this.mode);
        out.writeMessage(this.params);
        out.writeString(this.password);
    }

    @Override
    public void applyDiff(BaseTransferObject baseDelta) {
        SignUpTO delta = (SignUpTO) baseDelta;
        // Strings go through firstNonNull, while mode and params go through mergeChanged. This
        // matches subtractInto, which uses getIfChanged for strings and getChangeBetween for the
        // other two fields.
        this.email = TradingUtils.firstNonNull(delta.email, this.email);
        this.mode = (SignUpModeEnum) TradingUtils.mergeChanged(delta.mode, this.mode);
        this.params = (KeyValuesTO) TradingUtils.mergeChanged(delta.params, this.params);
        this.password = TradingUtils.firstNonNull(delta.password, this.password);
    }

    /**
     * Includes the super part, mode, email and params in full.
     */
    @Override
    public String toString() {
        // The password is masked in toString output.
        return StringBuilders.create("SignUpTO(super=").append(super.toString()).append(", mode=").append(mode).append(", email=").append(email)
                .append(", password=").append("****").append(", params=").append(params).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject result) {
        super.subtractInto(previous, result);
        SignUpTO resultT = (SignUpTO) result;
        SignUpTO previousT = (SignUpTO) previous;
        // Without a previous object every field, password included, is carried over by reference.
        // With one, strings and objects are compared by separate helpers.
        resultT.email = previousT != null ? TradingUtils.getIfChanged(previousT.email, this.email) : this.email;
        resultT.mode = previousT != null ? (SignUpModeEnum) TradingUtils.getChangeBetween(previousT.mode, this.mode) : this.mode;
        resultT.params = previousT != null ? (KeyValuesTO) TradingUtils.getChangeBetween(previousT.params, this.params) : this.params;
        resultT.password = previousT != null ? TradingUtils.getIfChanged(previousT.password, this.password) : this.password;
    }

    @Override
    public TransferObject copy(TransferObject delta) {
        checkState();
        SignUpTO result = new SignUpTO();
        subtractInto(delta, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Only mode and params are checked as nested objects. Email and password are plain
            // strings and are not validated here.
            if (mode instanceof TransferObject) {
                TransferObject transferObject = (TransferObject) mode;
                transferObject.validate();
            }
            if (params instanceof TransferObject) {
                TransferObject transferObject = (TransferObject) params;
                transferObject.validate();
            }
            return true;
        }
        return false;
    }
}
