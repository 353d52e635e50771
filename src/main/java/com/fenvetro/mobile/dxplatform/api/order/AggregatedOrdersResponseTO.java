/*
 * Wraps a list of AggregatedOrderTO groups as the reply transfer object, supported only from
 * protocol version 19. writeFields and readFields reject earlier versions with
 * InvalidObjectException and otherwise move the list as one nested message. subtractInto builds a
 * change set for the list through TradingUtils.getChangeBetween, and applyDiff merges one back
 * through mergeChanged. copy combines checkState with subtractInto, and validate descends into the
 * list after the base check.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ListTextAppender;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AggregatedOrdersResponseTO extends BaseTransferObject {
    public ListTO<AggregatedOrderTO> aggregatedOrders;

    public AggregatedOrdersResponseTO() {
        // Uses the shared ListTO.EMPTY so the list is not null on a fresh instance.
        this.aggregatedOrders = (ListTO)ListTO.EMPTY;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AggregatedOrdersResponseTO(super=");
        sb.append(super.toString()).append(", aggregatedOrders=");
        return ListTextAppender.appendList(sb, this.aggregatedOrders, ")");
    }

    /**
     * With a null source the target shares this object's list; otherwise it gets the result of
     * getChangeBetween.
     */
    @Override
    public void subtractInto(final TransferObject source, final TransferObject target) {
        super.subtractInto(source, target);
        ((AggregatedOrdersResponseTO)target).aggregatedOrders = source != null ? (ListTO)TradingUtils.getChangeBetween(((AggregatedOrdersResponseTO)source).aggregatedOrders, this.aggregatedOrders) : this.aggregatedOrders;
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        int version = output.getProtocolVersion();
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        else {
            output.writeMessage(this.aggregatedOrders);
        }
    }

    /**
     * The list comes back through readObject and is cast, so the stream must hold a ListTO at this
     * position.
     */
    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int version = input.getProtocolVersion();
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        else {
            this.aggregatedOrders = (ListTO)input.readObject();
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        // Example: with validated true the hash starts as 1*59+1 = 60, then becomes 60*59 plus the
        // list hash, or 3540 if the list is null.
        result = result * 59 + (this.aggregatedOrders == null ? 0 : this.aggregatedOrders.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof AggregatedOrdersResponseTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        } else if (this.aggregatedOrders == null ? ((AggregatedOrdersResponseTO)object).aggregatedOrders != null : !this.aggregatedOrders.equals(((AggregatedOrdersResponseTO)object).aggregatedOrders)) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        AggregatedOrdersResponseTO copy = new AggregatedOrdersResponseTO();
        this.subtractInto(to, copy);
        return copy;
    }

    /**
     * The list is validated only after the base check passes, and only if it is a TransferObject.
     * Its own result does not affect the true returned here.
     */
    @Override
    public boolean validate() {
        if (super.validate()) {
            if (this.aggregatedOrders instanceof TransferObject) {
                this.aggregatedOrders.validate();
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Merges the change set's list into the current one through mergeChanged, reversing what
     * subtractInto produced.
     */
    @Override
    public void applyDiff(final BaseTransferObject to) {
        AggregatedOrdersResponseTO obj = (AggregatedOrdersResponseTO)to;
        this.aggregatedOrders = (ListTO)TradingUtils.mergeChanged(obj.aggregatedOrders, this.aggregatedOrders);
    }

    static {
        (new AggregatedOrdersResponseTO()).validate();
    }
}
