/*
 * Wraps a single SignUpTO as a request message. Serialization, equality, hashing, diffing and
 * validation each handle the BaseTransferObject part first and then that one nested field, so this
 * class adds no data of its own.
 */
package com.fenvetro.mobile.dxplatform.api.signup.request;

import com.fenvetro.mobile.dxplatform.api.signup.SignUpTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SignUpRequestTO extends BaseTransferObject {

    static {
        // Loading this class validates a throwaway instance. Building it first forces SignUpTO to
        // initialize, because the field default reads SignUpTO.DEFAULT.
        new SignUpRequestTO().validate();
    }

    /**
     * Starts pointing at the shared SignUpTO.DEFAULT, not a private copy.
     */
    public SignUpTO signUpTO = SignUpTO.DEFAULT;

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + (this.validated ? 1 : 0);
        // With validated true the result is 60 * 59 plus the nested hash, that is 3540 +
        // signUpTO.hashCode().
        result = result * PRIME + (this.signUpTO == null ? 0 : this.signUpTO.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignUpRequestTO)) {
            return false;
        }
        SignUpRequestTO otherT = (SignUpRequestTO) other;
        if (!super.equals(other)) {
            return false;
        }
        return !(this.signUpTO == null ? (otherT.signUpTO != null) : !this.signUpTO.equals(otherT.signUpTO));
    }

    @Override
    public void readFields(TransferInput in)
            throws IOException {
        super.readFields(in);
        // The cast needs a SignUpTO at this position in the stream, which is where writeFields
        // puts it.
        this.signUpTO = (SignUpTO) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter out)
            throws IOException {
        super.writeFields(out);
        out.writeMessage(this.signUpTO);
    }

    @Override
    public void applyDiff(BaseTransferObject baseDelta) {
        SignUpRequestTO delta = (SignUpRequestTO) baseDelta;
        // The delta's nested object is passed first and the current one second. A delta of another
        // class fails at the cast.
        this.signUpTO = (SignUpTO) TradingUtils.mergeChanged(delta.signUpTO, this.signUpTO);
    }

    @Override
    public String toString() {
        return StringBuilders.create("SignUpRequestTO(super=").append(super.toString()).append(", signUpTO=").append(signUpTO).append(")")
                .toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject result) {
        super.subtractInto(previous, result);
        SignUpRequestTO resultT = (SignUpRequestTO) result;
        SignUpRequestTO previousT = (SignUpRequestTO) previous;
        // With no previous request the result shares this request's SignUpTO reference, so
        // copy(null) hands back the same nested object.
        resultT.signUpTO = previousT != null ? (SignUpTO) TradingUtils.getChangeBetween(previousT.signUpTO, this.signUpTO) : this.signUpTO;
    }

    @Override
    public TransferObject copy(TransferObject delta) {
        checkState();
        SignUpRequestTO result = new SignUpRequestTO();
        subtractInto(delta, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Also skips a null signUpTO. The nested result does not change the return value.
            if (signUpTO instanceof TransferObject) {
                TransferObject transferObject = (TransferObject) signUpTO;
                transferObject.validate();
            }
            return true;
        }
        return false;
    }
}
