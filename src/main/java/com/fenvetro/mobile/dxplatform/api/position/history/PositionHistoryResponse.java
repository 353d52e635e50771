/*
 * Carries the answer to a position-history query: a list of PositionTO entries and a separate
 * totalSize count. The count is an independent int and is not derived from the list. Serialization
 * writes the list and then the count. copy, applyDiff and subtractInto build and apply deltas: the
 * list goes through the TradingUtils change helpers, and totalSize is subtracted or added.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.IntAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionHistoryResponse
    extends BaseTransferObject
{
    /**
     * Defaults to ListTO.EMPTY rather than null. equals and hashCode still handle a null list.
     */
    public ListTO<PositionTO> result = ListTO.EMPTY;
    public int totalSize;

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof PositionHistoryResponse)) return false;
        PositionHistoryResponse other = (PositionHistoryResponse)o;
        if (!super.equals(o)) return false;
        if (this.result == null ? other.result != null : !this.result.equals(other.result)) return false;
        if (this.totalSize != other.totalSize) return false;

        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        // This local int shadows the result field. The list itself is reached through this.result.
        int result = (this.incomplete ? 1 : 0) + PRIME;
        result = result * PRIME + (this.result == null ? 0 : this.result.hashCode());
        result = result * PRIME + this.totalSize;

        return result;
    }

    public TransferObject copy(TransferObject dest) {
        checkComplete();
        PositionHistoryResponse copy = new PositionHistoryResponse();
        // With a null dest the copy holds this object's own values; otherwise it holds the change
        // from dest.
        subtractInto(dest, copy);
        return copy;
    }

    public boolean validate() {
        if(super.validate()) {
            if(result instanceof TransferObject) ((TransferObject)result).validate();
            return true;
        }
        return false;
    }

    static {
        new PositionHistoryResponse().validate();
    }

    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // The list is written before totalSize. readFields must read in the same order.
        output.writeMessage(result);

        output.writeInt(totalSize);
    }

    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        // The cast to ListTO<PositionTO> is unchecked, so a list holding other element types only
        // fails later, when an element is used.
        result = (ListTO<PositionTO>)input.readObject();
        totalSize = input.readInt();
    }

    public String toString() {
        return IntAppender.build(StringBuilders.create("PositionHistoryResponse(super=").append(super.toString())
                .append(", result=").append(result).append(", totalSize="), totalSize, ")");
    }

    // Adds the values of a difference object to this one.
    public void applyDiff(BaseTransferObject diff) {
        PositionHistoryResponse another = (PositionHistoryResponse)diff;
        // Merges the list through mergeChanged and adds totalSize arithmetically. A count of 100
        // plus a diff of 20 gives 120.
        result = (ListTO<PositionTO>)TradingUtils.mergeChanged(another.result, result);
        totalSize += another.totalSize;
    }

    // Stores into difference the change from original to this object, or this object's values without original.
    public void subtractInto(TransferObject original, TransferObject difference) {
        super.subtractInto(original, difference);
        PositionHistoryResponse originalObject = (PositionHistoryResponse)original;
        PositionHistoryResponse differenceObject = (PositionHistoryResponse)difference;
        differenceObject.result = original != null ? (ListTO<PositionTO>)TradingUtils.getChangeBetween(originalObject.result, result) : result;
        // totalSize 120 against an original of 100 stores 20. Without an original it stores 120.
        differenceObject.totalSize = original != null ? totalSize - originalObject.totalSize : totalSize;
    }
}
