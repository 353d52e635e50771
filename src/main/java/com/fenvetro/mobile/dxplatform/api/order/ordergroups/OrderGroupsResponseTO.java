/*
 * Response transfer object carrying a ListTO of OrderGroupTO. Its methods add the list to the base
 * class's hashing, equality, validation, delta building and serialization, so the list is always
 * handled after the base state. copy and subtractInto produce deltas against a base, and applyDiff
 * merges a delta's list into this one.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OrderGroupsResponseTO extends BaseTransferObject {

    /**
     * Creates a new instance through subtractInto against transferObject; a null base copies the
     * list reference.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        OrderGroupsResponseTO newInstance = new OrderGroupsResponseTO();
        subtractInto(transferObject, newInstance);
        return newInstance;
    }

    /**
     * Starts as the shared ListTO.EMPTY value rather than null.
     */
    public ListTO<OrderGroupTO> orderGroups =
            (ListTO<OrderGroupTO>) ListTO.EMPTY;

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starts at 59 or 60 from validated and adds the list hash in base 59, null as 0; e.g.
        // validated with a null list gives 60*59 = 3540.
        int result = PRIME + (validated ? 1 : 0);
        result = result * PRIME + (this.orderGroups == null ? 0 : this.orderGroups.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderGroupsResponseTO)) return false;
        OrderGroupsResponseTO other1 = (OrderGroupsResponseTO)other;
        // The instanceof check accepts subclasses; the base state is compared first, then the
        // list, where null equals only null.
        if(!super.equals(other)) return false;
        if (this.orderGroups == null ? other1.orderGroups != null : !this.orderGroups.equals(other1.orderGroups)) return false;
        return true;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null list is skipped; the result follows only the base class's validate.
            if (orderGroups instanceof TransferObject) {
                orderGroups.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds the prefix and hands it, with the list and the closing parenthesis, to
        // ListTextAppender.appendList.
        return ListTextAppender.appendList(StringBuilders.create("OrderGroupsResponseTO(super=").append(super.toString()).append(", orderGroups="), this.orderGroups, ")");
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        // to must be an OrderGroupsResponseTO; from may be null, giving a copy of the list
        // reference.
        super.subtractInto(from, to);
        OrderGroupsResponseTO toTyped = (OrderGroupsResponseTO) to;
        OrderGroupsResponseTO fromTyped = (OrderGroupsResponseTO) from;
        toTyped.orderGroups = fromTyped != null ? (ListTO<OrderGroupTO>) TradingUtils.getChangeBetween(fromTyped.orderGroups, orderGroups) : this.orderGroups;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        // from must be a non-null OrderGroupsResponseTO; only orderGroups is merged here, through
        // mergeChanged.
        orderGroups = (ListTO<OrderGroupTO>) TradingUtils.mergeChanged(((OrderGroupsResponseTO) from).orderGroups, orderGroups);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The list follows the base class's fields; readFields reads it back in the same place.
        out.writeMessage(orderGroups);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The unchecked cast takes whatever object sits at this position in the stream.
        orderGroups = (ListTO<OrderGroupTO>) in.readObject();
    }

    static {
        // Runs at class initialization, validating an instance that is then discarded.
        new OrderGroupsResponseTO().validate();
    }
}
