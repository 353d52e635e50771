/*
 * Wraps the list of positions returned to a client as a transfer object. The list is serialised as
 * one nested message. copy, subtractInto and applyDiff pass the whole ListTO to TradingUtils as a
 * single value.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionResponseTO extends BaseTransferObject {
    // static constructors
    static {
        // Validates a default instance once at class load.
        new PositionResponseTO().validate();
    }

    // fields
    public ListTO<PositionTO> positions = (ListTO<PositionTO>) ListTO.EMPTY;

    // public constructors
    public PositionResponseTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionResponseTO)) return false;
        final PositionResponseTO other = (PositionResponseTO) o;
        // Base-class state is checked before the list; two null lists count as equal.
        if (!super.equals(o)) return false;
        final Object this$positions = this.positions;
        final Object other$positions = other.positions;
        if (this$positions == null ? other$positions != null : !this$positions.equals(other$positions)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Reads the one object writeFields writes; the generic cast is unchecked, so only the
        // outer ListTO type is verified here and a wrong element type shows up later, where
        // elements are used.
        this.positions = (ListTO<PositionTO>) input.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // 59, plus one when validated, then result * 59 plus the list's hash, or 0 for a null
        // list.
        int result = PRIME + (this.validated ? 1 : 0);
        final Object $positions = this.positions;
        result = result * PRIME + ($positions == null ? 0 : $positions.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs first; with a null base the copy holds the same list reference, and
        // otherwise whatever getChangeBetween returns.
        checkState();
        PositionResponseTO changes = new PositionResponseTO();
        subtractInto(base, changes);
        return changes;
    }

    @Override
    public boolean validate() {
        if(super.validate()) {
            // The list is validated only after base validation succeeds, and only when it is
            // non-null.
            if(this.positions instanceof TransferObject) this.positions.validate();
            return true;
        }
        else return false;
    }
    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.positions);
    }
    @Override
    public void applyDiff(BaseTransferObject message) {
        PositionResponseTO other = (PositionResponseTO) message;
        // Keeps what mergeChanged returns for the diff's list, passed first, and the current list,
        // passed second.
        this.positions = (ListTO<PositionTO>) TradingUtils.mergeChanged(other.positions, this.positions);
    }

    @Override
    public String toString() {
        // Passes the builder, the list and the closing text to ListTextAppender.appendList and
        // returns its result as the string.
        return ListTextAppender.appendList(StringBuilders.create("PositionResponseTO(super=").append(super.toString()).append(", positions="), this.positions, ")");
    }
    @Override
    public void subtractInto(TransferObject base, TransferObject diff) {
        super.subtractInto(base, diff);
        PositionResponseTO diffObject = (PositionResponseTO) diff;
        PositionResponseTO baseObject = (PositionResponseTO) base;
        diffObject.positions = baseObject != null ? (ListTO<PositionTO>)TradingUtils.getChangeBetween(baseObject.positions, this.positions) : this.positions;
    }
}
