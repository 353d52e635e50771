/*
 * Carries the result of a sign-up call as one error object sent over the message protocol.
 * readFields and writeFields move the error after the base class's own fields. copy and
 * subtractInto build a diff against an earlier instance, and applyDiff merges such a diff back
 * into this one. equals and hashCode both combine the base state with the error, so two responses
 * match only when their errors match.
 */
package com.fenvetro.mobile.dxplatform.api.signup.response;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Transfer object carrying the sign-up result; its only payload is the error, which defaults to
 * ErrorTO.EMPTY rather than null.
 */
public class SignUpResponseTO extends BaseTransferObject {
    public SignUpResponseTO() {
        super();
    }

    public ErrorTO errorTO = ErrorTO.EMPTY;

    static {
        // Builds one instance with the default error and validates it when the class loads; the
        // instance is not kept afterwards.
        SignUpResponseTO __defaultInstance = new SignUpResponseTO();
        __defaultInstance.validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SignUpResponseTO)) return false;
        final SignUpResponseTO other = (SignUpResponseTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        // Null-safe comparison: two null errors count as equal, while one null and one set count
        // as different.
        return this.errorTO == null ? other.errorTO == null : this.errorTO.equals(other.errorTO);
    }

    @Override
    public void readFields(final TransferInput inputMessage) throws IOException {
        super.readFields(inputMessage);
        // Must read the same slot that writeFields writes, right after the base fields; changing
        // one side without the other would misalign every later read.
        errorTO = (ErrorTO) inputMessage.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + (errorTO == null ? 0 : errorTO.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject that) {
        // With a null argument the copy carries this object's error whole; with an earlier
        // instance it holds only what subtractInto computes as the change.
        checkState();
        SignUpResponseTO target = new SignUpResponseTO();
        subtractInto(that, target);
        return target;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            if (errorTO instanceof TransferObject) {
                errorTO.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(final MessageWriter outputMessage) throws IOException {
        super.writeFields(outputMessage);
        outputMessage.writeMessage(errorTO);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        SignUpResponseTO accumulator = (SignUpResponseTO) source;
        // The diff's error is merged over the current one through TradingUtils.mergeChanged, the
        // counterpart of the getChangeBetween call in subtractInto.
        errorTO = (ErrorTO) TradingUtils.mergeChanged(accumulator.errorTO, this.errorTO);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("SignUpResponseTO(super=");
        result.append(super.toString());
        result.append(", errorTO=");
        result.append(errorTO);
        result.append(")");
        return result.toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject target) {
        // After the base fields are handled, target receives this error whole when previous is
        // null, otherwise the change between previous's error and this one from
        // TradingUtils.getChangeBetween.
        super.subtractInto(previous, target);
        ((SignUpResponseTO) target).errorTO = previous != null ? (ErrorTO) TradingUtils.getChangeBetween(((SignUpResponseTO) previous).errorTO, this.errorTO) : this.errorTO;
    }
}
