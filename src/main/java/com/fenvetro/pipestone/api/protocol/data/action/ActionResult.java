/*
 * Server reply to one action, identified by performer id and action id and carrying a result
 * payload. dispatch finds the performer's ActionSlot in the session's registry, stores the
 * validated result there under the slot lock, clears the id from the slot's pending set, and
 * queues the slot on the session when a callback awaits that id. Serialisation uses a fixed field
 * order, and subtractInto and applyDiff form the same subtract-then-add delta pair used by the
 * other transfer objects.
 */
package com.fenvetro.pipestone.api.protocol.data.action;

import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.api.protocol.data.Response;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ActionRegistry;
import app.core.ActionSlot;
import app.core.MessageWriter;
import app.core.PipestoneSession;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ActionResult extends Response {
    public int performerId;
    public int actionId;
    public TransferObject payload = VoidTO.VALUE;

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Field order is actionId, payload, performerId, mirroring writeFields; changing one
        // without the other misreads the stream.
        this.actionId = in.readInt();
        this.payload = (TransferObject) in.readObject();
        this.performerId = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ActionResult)) {
            return false;
        } else {
            ActionResult other = (ActionResult)o;
            Objects.requireNonNull(other);
            // Inherited state is compared first, then performerId and actionId, then payload with
            // null-safe equality.
            if (!super.equals(o)) {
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
    public void dispatch(Response.Handler2 hb) {
        PipestoneSession.ResponseBuffer buffer = (PipestoneSession.ResponseBuffer)hb;
        PipestoneSession session = buffer.session;
        ActionRegistry clientRegistry = session.subscriptions;
        // The performer id, not a feed id, is the key into widgetsById.
        int feedId = this.performerId;
        ActionSlot actionSession = clientRegistry.widgetsById.get(feedId);
        // Locking the slot makes the store, the pending-id removal and the callback check one step
        // relative to other code that locks the same slot.
        synchronized(actionSession) {
            int actionId = this.actionId;
            // validate() runs on the result before it is stored and becomes visible to other threads
            // through the slot.
            this.validate();
            actionSession.results.put(actionId, this);
            // Boxing the id makes remove take the element value, not an index, on collections that
            // offer both overloads.
            actionSession.pendingIds.remove(Integer.valueOf(actionId));
            // Results with no callback registered are stored but not queued; the slot goes on
            // session.pendingActions only when callbacks holds this action id.
            if (actionSession.callbacks.containsKey(actionId)) session.pendingActions.add(actionSession);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the inherited validated flag, performerId and actionId, then the payload, with
        // multiplier 59; a null payload contributes 0.
        int result = (((validated ? 1 : 0) + 59) * 59 + this.performerId) * 59 + this.actionId;
        Object this$payload = this.payload;
        return result * 59 + (this$payload == null ? 0 : this$payload.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs first; a null base yields a copy holding the same values and payload
        // reference.
        checkState();
        ActionResult copy = new ActionResult();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test also skips a null payload.
            if (this.payload instanceof TransferObject) {
                ((TransferObject)this.payload).validate();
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
        out.writeMessage(this.payload);
        out.writeInt(this.performerId);
    }

    @Override
    public void applyDiff(BaseTransferObject oo) {
        ActionResult o = (ActionResult)oo;
        this.actionId += o.actionId;
        // Adds the int deltas back and merges payload changes, undoing what subtractInto produced
        // against the same base.
        this.payload = TradingUtils.mergeChanged(o.payload, this.payload);
        this.performerId += o.performerId;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ActionResult(super=").append(super.toString()).append(", performerId=").append(this.performerId).append(", actionId=").append(this.actionId).append(", payload=");
        Object value = this.payload;
        return builder.append(value).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject oldBase, TransferObject outBase) {
        super.subtractInto(oldBase, outBase);
        ActionResult out = (ActionResult)outBase;
        ActionResult old = (ActionResult)oldBase;
        // Example: actionId 9 against a base of 4 stores 5, and applyDiff on that base restores 9;
        // with no base the values are copied unchanged.
        out.actionId = old != null ? this.actionId - old.actionId : this.actionId;
        out.payload = old != null ? TradingUtils.getChangeBetween(old.payload, this.payload) : this.payload;
        out.performerId = old != null ? this.performerId - old.performerId : this.performerId;
    }

    static {
        (new ActionResult()).validate();
    }
}
