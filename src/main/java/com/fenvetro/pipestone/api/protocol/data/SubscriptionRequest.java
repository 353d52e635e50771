/*
 * Request that subscribes to a feed. It holds a feed id, a version number and a nested
 * subscription object, which starts as VoidTO.VALUE. Fields are written as feed id, subscription
 * message, then version, and read back in that same order. subtractInto stores the int differences
 * for feed id and version and the subscription's change against a base, or the full values when
 * the base is null. applyDiff adds the int deltas and merges the subscription delta. copy runs
 * checkState and routes through subtractInto into a fresh instance.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SubscriptionRequest extends Request {
    public int feedId;
    /**
     * Defaults to the shared VoidTO value, so a request built without a subscription still has an
     * object to write.
     */
    public TransferObject subscription = VoidTO.VALUE;
    public int version;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionRequest)) {
            return false;
        }
        SubscriptionRequest other = (SubscriptionRequest) o;
        // The int fields are checked first; the subscription object is compared only when they all
        // match.
        if (!super.equals(o) || this.feedId != other.feedId || this.version != other.version) {
            return false;
        }
        Object subscription = this.subscription;
        Object other_subscription = other.subscription;
        if (subscription == null ? other_subscription != null : !subscription.equals(other_subscription)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The order feed id, subscription, version must stay in step with writeFields.
        this.feedId = in.readInt();
        this.subscription = (TransferObject) in.readObject();
        this.version = in.readInt();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final SubscriptionRequest copy = new SubscriptionRequest();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            TransferObject subscription = this.subscription;
            // A null subscription fails the instanceof test and is skipped.
            if (subscription instanceof TransferObject) {
                subscription.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.feedId);
        out.writeMessage(this.subscription);
        out.writeInt(this.version);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        SubscriptionRequest other = (SubscriptionRequest) object;
        this.feedId += other.feedId;
        this.subscription = TradingUtils.mergeChanged(other.subscription, this.subscription);
        // A delta of (feed 0, version 1) on (feed 9, version 4) gives (9, 5).
        this.version += other.version;
    }

    @Override
    public String toString() {
        return StringBuilders.create("SubscriptionRequest(super=").append(super.toString())
                .append(", feedId=").append(this.feedId)
                .append(", version=").append(this.version)
                .append(", subscription=").append(this.subscription).append(")").toString();
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        SubscriptionRequest result = (SubscriptionRequest) target;
        SubscriptionRequest previous = (SubscriptionRequest) base;
        // A current value of (feed 9, version 5) against a base of (9, 4) stores feed 0 and
        // version 1.
        result.feedId = previous != null ? this.feedId - previous.feedId : this.feedId;
        result.subscription = previous != null
                ? TradingUtils.getChangeBetween(previous.subscription, this.subscription)
                : this.subscription;
        result.version = previous != null ? this.version - previous.version : this.version;
    }

    /**
     * Parameters are feed id, version, then subscription. Passing null here replaces the VoidTO
     * default, and the field stays null.
     */
    public SubscriptionRequest(int feedId, int version, TransferObject subscription) {
        this.feedId = feedId;
        this.version = version;
        this.subscription = subscription;
    }

    static {
        // Validates a throwaway instance when the class loads.
        new SubscriptionRequest().validate();
    }

    @Override
    public int hashCode() {
        // The hash mixes validated, feed id, version, then subscription. An unvalidated object
        // with feed 1, version 2 and a null subscription gives ((59*59+1)*59+2)*59 = 12120960.
        int result = (((((this.validated ? 1 : 0) + 59) * 59) + this.feedId) * 59) + this.version;
        TransferObject transferObject = this.subscription;
        return (result * 59) + (transferObject == null ? 0 : transferObject.hashCode());
    }

    /**
     * Leaves both ints at zero and the subscription at VoidTO.VALUE.
     */
    public SubscriptionRequest() {
    }
}
