/*
 * Carries the outcome of a close-all request as a single error field, which is serialized,
 * compared, hashed, printed and diffed. Both readFields and writeFields handle the base-class data
 * first and then throw InvalidObjectException for protocol versions below 18, so the error field
 * is only exchanged on newer connections. copy and subtractInto produce either a full copy or only
 * the change against a base, and applyDiff merges another response's error into this one.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class CloseAllPositionResponseTO extends BaseTransferObject {

    /**
     * Starts as the ErrorTO.EMPTY constant instead of null, so a fresh response already holds an
     * error value that can be written and compared.
     */
    public ErrorTO errorTO = ErrorTO.EMPTY;

    static {
        // Runs the read-only setup on a throwaway instance when the class loads
        (new CloseAllPositionResponseTO()).validate();
    }

    /**
     * copy and the static block use this constructor, leaving the error at its default.
     */
    public CloseAllPositionResponseTO() {
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof CloseAllPositionResponseTO)) {
            return false;
        } else {
            CloseAllPositionResponseTO other = (CloseAllPositionResponseTO)o;
            Objects.requireNonNull(other);
            // Base-class state is compared first; after that, two null errors count as equal, and
            // a null error never equals a non-null one.
            if(!super.equals(o)) {
                return false;
            } else {
                ErrorTO this$errorTO = this.errorTO;
                ErrorTO other$errorTO = other.errorTO;
                if(this$errorTO == null) {
                    if(other$errorTO != null) {
                        return false;
                    }
                } else if(!this$errorTO.equals(other$errorTO)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        // Reading the base fields before the version check mirrors writeFields, so both sides
        // consume the same bytes before any failure.
        super.readFields(input);
        // The protocol version decides the layout the sender wrote.
        int protocolVersion = input.getProtocolVersion();
        // This class needs protocol version 18 or later
        if(protocolVersion < 18) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            // A non-null object that is not an ErrorTO fails here with a ClassCastException; a
            // null is stored as is.
            this.errorTO = (ErrorTO)input.readObject();
        }
    }

    @Override
    public int hashCode() {
        // Example: validated false and a null error give 59, then 59 * 59 + 0 = 3481; validated
        // true starts from 60.
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.errorTO == null?0:this.errorTO.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject object) {
        // checkState runs before anything is built; passing null as the argument makes
        // subtractInto copy the error whole.
        checkState();
        CloseAllPositionResponseTO retVal = new CloseAllPositionResponseTO();
        this.subtractInto(object, retVal);
        return retVal;
    }

    @Override
    public boolean validate() {
        if(!super.validate()) {
            return false;
        } else {
            // Validation goes into the error only when it is a TransferObject, and that call's
            // result is not used; the return value depends only on super.validate.
            if(this.errorTO instanceof TransferObject) {
                this.errorTO.validate();
            }

            return true;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // Example: at version 17 the base fields are already written when the exception is thrown;
        // at 18 the error is written after them.
        int protocolVersion = output.getProtocolVersion();
        // This class needs protocol version 18 or later
        if(protocolVersion < 18) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            output.writeMessage(this.errorTO);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        // The error is merged by TradingUtils.mergeChanged, with the other response's value passed
        // first and the current value second.
        this.errorTO = (ErrorTO)TradingUtils.mergeChanged(((CloseAllPositionResponseTO)object).errorTO, this.errorTO);
    }

    @Override
    public String toString() {
        // The output nests the base-class text, so it shows inherited state as well as the error.
        StringBuilder builder = StringBuilders.create("CloseAllPositionResponseTO(super=");
        builder.append(super.toString());
        builder.append(", errorTO=");
        builder.append(this.errorTO);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject baseObject, TransferObject targetObject) {
        super.subtractInto(baseObject, targetObject);
        CloseAllPositionResponseTO targetTO = (CloseAllPositionResponseTO)targetObject;
        CloseAllPositionResponseTO baseTO = (CloseAllPositionResponseTO)baseObject;
        // A null base copies the error as it stands; otherwise the target holds only what
        // getChangeBetween reports between the base error and this one.
        targetTO.errorTO = baseObject != null?(ErrorTO)TradingUtils.getChangeBetween(baseTO.errorTO, this.errorTO):this.errorTO;
    }
}
