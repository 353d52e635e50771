/*
 * Wraps a list of AggregatedPositionTO as a response message. Its single field follows the same
 * pattern as the sibling transfer objects: it is serialised as one nested message and validated
 * after the inherited check. For deltas, the list is replaced by whatever TradingUtils reports as
 * changed, or merged as a whole list rather than entry by entry.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class AggregatedPositionsResponseTO extends BaseTransferObject {
    /**
     * The raw cast lets the untyped ListTO.EMPTY stand in as a typed list, so a fresh response
     * holds that shared list rather than null.
     */
    public ListTO<AggregatedPositionTO> aggregatedPositions = (ListTO) ( ListTO.EMPTY);

    static {
        // Validates a discarded default instance once during class initialisation.
        new AggregatedPositionsResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregatedPositionsResponseTO)) return false;
        final AggregatedPositionsResponseTO other = (AggregatedPositionsResponseTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$aggregatedPositions = this.aggregatedPositions;
        final Object other$aggregatedPositions = other.aggregatedPositions;
        // Two nulls count as equal here; otherwise the lists decide through their own equals.
        if (this$aggregatedPositions == null ? other$aggregatedPositions != null : !this$aggregatedPositions.equals(other$aggregatedPositions))
            return false;
        return true;
    }

    public AggregatedPositionsResponseTO() {
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The cast is unchecked, so the element type of the list read from the stream is not
        // verified here.
        aggregatedPositions = (ListTO) input.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The inherited validated flag goes in first, then the list's hash, or 0 for a null list.
        result = result * PRIME + (validated ? 1 : 0);
        final Object $aggregatedPositions = this.aggregatedPositions;
        result = result * PRIME + ($aggregatedPositions == null ? 0 : $aggregatedPositions.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // checkState runs first. A null subtrahend gives a response sharing this list; otherwise
        // the list is replaced by the change between the two.
        checkState();
        AggregatedPositionsResponseTO result = new AggregatedPositionsResponseTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null list is skipped, since instanceof is false for null.
            if (aggregatedPositions instanceof TransferObject) {
                ((TransferObject) aggregatedPositions).validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(aggregatedPositions);
    }

    @Override
    public void applyDiff(final BaseTransferObject _baseTransferObject) {
        AggregatedPositionsResponseTO source = (AggregatedPositionsResponseTO) _baseTransferObject;
        // The whole list is merged at once, with the incoming diff's list passed first and the
        // current list second.
        aggregatedPositions = (ListTO) TradingUtils.mergeChanged(source.aggregatedPositions, this.aggregatedPositions);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AggregatedPositionsResponseTO(super=");
        sb.append(super.toString());
        sb.append(", aggregatedPositions=");
        // ListTextAppender prints the list and appends the closing parenthesis, and its return
        // value is the final string.
        return ListTextAppender.appendList(sb, aggregatedPositions, ")");
    }

    @Override
    public void subtractInto(final TransferObject subtrahend, final TransferObject result) {
        super.subtractInto(subtrahend, result);
        AggregatedPositionsResponseTO r = (AggregatedPositionsResponseTO) result;
        AggregatedPositionsResponseTO m = (AggregatedPositionsResponseTO) subtrahend;
        // Without a subtrahend the list is passed on by reference, so the result and this object
        // share it.
        r.aggregatedPositions = m != null ? (ListTO) TradingUtils.getChangeBetween(m.aggregatedPositions, this.aggregatedPositions) : this.aggregatedPositions;
    }
}
