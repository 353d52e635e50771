/*
 * Carries a query for position history: a side filter, a time range from timeFrom to timeTo, and
 * paging by startIndex and pageSize. writeFields and readFields move the fields through a fixed
 * order that both must share. copy, applyDiff and subtractInto treat the object as a delta.
 * Numeric fields are subtracted or added directly, and side goes through the TradingUtils change
 * helpers. The static block builds and validates a fresh instance when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.IntAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionHistoryRequest
    extends BaseTransferObject
{
    /**
     * Defaults to UNDEFINED rather than null. In PositionSideEnum that is the constant with code
     * 3.
     */
    public PositionSideEnum side = PositionSideEnum.UNDEFINED;
    public long timeFrom;
    public long timeTo;
    public int startIndex;
    public int pageSize;

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof PositionHistoryRequest)) return false;
        PositionHistoryRequest other = (PositionHistoryRequest)o;
        if (!super.equals(o)) return false;
        // Compares side null-safely, so two requests that both have a null side are equal on this
        // field.
        if (this.side == null ? other.side != null : !this.side.equals(other.side)) return false;
        if (this.timeFrom != other.timeFrom) return false;
        if (this.timeTo != other.timeTo) return false;
        if (this.startIndex != other.startIndex) return false;
        if (this.pageSize != other.pageSize) return false;

        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        // Starts the hash from the inherited incomplete flag, then folds in the side's ordinal
        // code instead of calling the enum's hashCode.
        int result = (this.incomplete ? 1 : 0) + PRIME;
        result = result * PRIME + (this.side == null ? 0 : this.side.ordinal);
        // Folds the 64-bit value into an int by XOR-ing its high half into its low half. For
        // example, timeFrom = 2^32 + 5 gives 5 XOR 1 = 4.
        result = result * PRIME + (int) (this.timeFrom ^ (this.timeFrom >>> 32));
        result = result * PRIME + (int) (this.timeTo ^ (this.timeTo >>> 32));
        result = result * PRIME + this.startIndex;
        result = result * PRIME + this.pageSize;

        return result;
    }

    public TransferObject copy(TransferObject dest) {
        // Runs checkComplete before the copy is built.
        checkComplete();
        PositionHistoryRequest copy = new PositionHistoryRequest();
        // Passes dest as the original. A null dest gives a plain copy of this object, while a
        // non-null dest gives the difference: pageSize 50 against dest pageSize 20 yields 30.
        subtractInto(dest, copy);
        return copy;
    }

    public boolean validate() {
        if(super.validate()) {
            if(side instanceof TransferObject) ((TransferObject)side).validate();
            return true;
        }
        return false;
    }

    static {
        // Runs when the class loads, so one instance is built and validated before any other use
        // of the class.
        new PositionHistoryRequest().validate();
    }

    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // The wire order is pageSize, side, startIndex, timeFrom, timeTo, which differs from the
        // declaration order. readFields must read in exactly this order.
        output.writeInt(pageSize);

        output.writeMessage(side);

        output.writeInt(startIndex);

        output.writeLong(timeFrom);

        output.writeLong(timeTo);
    }

    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        // Mirrors the write order of writeFields. Reordering one without the other shifts every
        // later field.
        pageSize = input.readInt();
        side = (PositionSideEnum)input.readObject();
        startIndex = input.readInt();
        timeFrom = input.readLong();
        timeTo = input.readLong();
    }

    public String toString() {
        return IntAppender.build(StringBuilders.create("PositionHistoryRequest(super=").append(super.toString())
                .append(", side=").append(side).append(", timeFrom=").append(timeFrom).append(", timeTo=")
                .append(timeTo).append(", startIndex=").append(startIndex).append(", pageSize="), pageSize, ")");
    }

    // Adds the values of a difference object to this one.
    public void applyDiff(BaseTransferObject diff) {
        PositionHistoryRequest another = (PositionHistoryRequest)diff;
        // Reverses subtractInto, so a current pageSize of 20 plus a difference of 30 gives 50. The
        // time values and startIndex are summed the same way.
        pageSize += another.pageSize;
        // The diff's side is passed first and the current side second to mergeChanged.
        side = (PositionSideEnum)TradingUtils.mergeChanged(another.side, side);
        startIndex += another.startIndex;
        timeFrom += another.timeFrom;
        timeTo += another.timeTo;
    }

    // Stores into difference the change from original to this object, or this object's values without original.
    public void subtractInto(TransferObject original, TransferObject difference) {
        super.subtractInto(original, difference);
        PositionHistoryRequest originalObject = (PositionHistoryRequest)original;
        PositionHistoryRequest differenceObject = (PositionHistoryRequest)difference;
        // Each numeric field stores this value minus the original's, or this value alone when
        // original is null. For example, timeTo 1500 against 1000 stores 500.
        differenceObject.pageSize = original != null ? pageSize - originalObject.pageSize : pageSize;
        differenceObject.side = original != null ? (PositionSideEnum)TradingUtils.getChangeBetween(originalObject.side, side) : side;
        differenceObject.startIndex = original != null ? startIndex - originalObject.startIndex : startIndex;
        differenceObject.timeFrom = original != null ? timeFrom - originalObject.timeFrom : timeFrom;
        differenceObject.timeTo = original != null ? timeTo - originalObject.timeTo : timeTo;
    }
}
