/*
 * Client-side request naming an action type, a performer and an action id, with an arbitrary
 * payload object. It serialises in a fixed field order and supports delta copies: subtractInto
 * stores int differences and payload changes against a base, and applyDiff adds them back.
 * validate descends into the payload only after the inherited validation passes.
 */
package com.fenvetro.pipestone.api.protocol.data.action;

import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ActionRequest extends Request {
    public int actionTypeId;
    public int performerId;
    public int actionId;
    public TransferObject payload;

    public ActionRequest() {
        this.payload = VoidTO.VALUE;
    }

    /**
     * payload is first set to the VoidTO default and then replaced by the argument, so passing
     * null leaves payload null rather than VoidTO.VALUE.
     */
    public ActionRequest(int actionTypeId, int performerId, int actionId, TransferObject payload) {
        this.payload = VoidTO.VALUE;
        this.actionTypeId = actionTypeId;
        this.performerId = performerId;
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        // Field order is actionId, actionTypeId, payload, performerId, matching writeFields rather
        // than declaration order; both methods must change together.
        super.readFields(in);
        this.actionId = in.readInt();
        this.actionTypeId = in.readInt();
        this.payload = (TransferObject) in.readObject();
        this.performerId = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ActionRequest)) {
            return false;
        } else {
            ActionRequest other = (ActionRequest)o;
            Objects.requireNonNull(other);
            // Inherited state is compared first, then the three ints, then payload with null-safe
            // equality.
            if (!super.equals(o)) {
                return false;
            } else if (this.actionTypeId != other.actionTypeId) {
                return false;
            } else if (this.performerId != other.performerId) {
                return false;
            } else if (this.actionId != other.actionId) {
                return false;
            } else {
                Object this$payload = this.payload;
                Object other$payload = other.payload;
                if (this$payload == null) {
                    if (other$payload != null) {
                        return false;
                    }
                } else if (!this$payload.equals(other$payload)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the inherited validated flag and all four fields together with multiplier 59; a
        // null payload contributes 0.
        int result = ((((validated ? 1 : 0) + 59) * 59 + this.actionTypeId) * 59 + this.performerId) * 59 + this.actionId;
        Object this$payload = this.payload;
        return result * 59 + (this$payload == null ? 0 : this$payload.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs before the copy; with a null base the copy gets the same field values
        // and the same payload reference.
        checkState();
        ActionRequest copy = new ActionRequest();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        // The payload is handled only when super.validate() returns true; it is skipped otherwise.
        if (super.validate()) {
            // The instanceof test is false for null, so a null payload is skipped instead of
            // dereferenced.
            if (this.payload instanceof TransferObject) {
                (this.payload).validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.actionId);
        out.writeInt(this.actionTypeId);
        out.writeMessage(this.payload);
        out.writeInt(this.performerId);
    }

    @Override
    public void applyDiff(BaseTransferObject oo) {
        ActionRequest o = (ActionRequest)oo;
        // Each int adds its delta; for example actionId 12 plus a delta of 3 gives 15, and the
        // payload is merged through TradingUtils.mergeChanged.
        this.actionId += o.actionId;
        this.actionTypeId += o.actionTypeId;
        this.payload = TradingUtils.mergeChanged(o.payload, this.payload);
        this.performerId += o.performerId;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ActionRequest(super=").append(super.toString()).append(", actionTypeId=").append(this.actionTypeId).append(", performerId=").append(this.performerId).append(", actionId=").append(this.actionId).append(", payload=");
        Object value = this.payload;
        return builder.append(value).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject oldBase, TransferObject outBase) {
        super.subtractInto(oldBase, outBase);
        ActionRequest out = (ActionRequest)outBase;
        ActionRequest old = (ActionRequest)oldBase;
        // With no base the current values are copied as they are; otherwise each int is the
        // difference, such as 15 minus 12 giving 3.
        out.actionId = old != null ? this.actionId - old.actionId : this.actionId;
        out.actionTypeId = old != null ? this.actionTypeId - old.actionTypeId : this.actionTypeId;
        out.payload = old != null ? TradingUtils.getChangeBetween(old.payload, this.payload) : this.payload;
        out.performerId = old != null ? this.performerId - old.performerId : this.performerId;
    }

    static {
        (new ActionRequest()).validate();
    }
}
