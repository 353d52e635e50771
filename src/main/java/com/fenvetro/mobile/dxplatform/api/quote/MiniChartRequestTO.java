/*
 * Carries a request for mini charts as a list of instrument strings. A shared DEFAULT instance is
 * built with the no-argument constructor and validated when the class loads. Serialization writes
 * only the instrument list after the inherited fields. copy, applyDiff and subtractInto build and
 * apply deltas of that list through the TradingUtils change helpers.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MiniChartRequestTO extends BaseTransferObject
{
    /**
     * Assigned and validated once in the static block. Its instruments field is public and can be
     * reassigned.
     */
    public static final MiniChartRequestTO DEFAULT;

    public StringListTO instruments;

    static {
        DEFAULT = new MiniChartRequestTO();
        DEFAULT.validate();
    }

    public MiniChartRequestTO(StringListTO instruments) {
        // Stores the given list as is, including null, which equals and hashCode both accept.
        this.instruments = instruments;
    }

    public MiniChartRequestTO() {
        // Defaults to StringListTO.EMPTY. copy calls this constructor and then overwrites the
        // field through subtractInto.
        this.instruments = StringListTO.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MiniChartRequestTO)) return false;
        MiniChartRequestTO other = (MiniChartRequestTO) o;
        if (!super.equals(o)) return false;
        if (this.instruments == null ? other.instruments != null : !this.instruments.equals(other.instruments))
            return false;

        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = (this.incomplete ? 1 : 0) + PRIME;
        // Adds 0 for a null list, in line with equals treating two null lists as equal.
        result = result * PRIME + (this.instruments == null ? 0 : this.instruments.hashCode());

        return result;
    }

    public TransferObject copy(TransferObject dest) {
        checkComplete();
        // With a null dest the copy takes this object's list; otherwise it takes the change
        // between dest's list and this one.
        MiniChartRequestTO copy = new MiniChartRequestTO();
        subtractInto(dest, copy);
        return copy;
    }

    public boolean validate() {
        if (super.validate()) {
            if (instruments instanceof TransferObject) ((TransferObject) instruments).validate();
            return true;
        }
        return false;
    }

    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // The list is the only field written here. readFields must read back exactly one object
        // after the inherited fields.
        output.writeMessage(instruments);
    }

    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        instruments = (StringListTO) input.readObject();
    }

    @Override
    public String toString() {
        return StringBuilders.create("MiniChartRequestTO(super=").append(super.toString()).append(", instruments=")
                .append(instruments).append(")").toString();
    }

    // Adds the values of a difference object to this one.
    public void applyDiff(BaseTransferObject diff) {
        MiniChartRequestTO another = (MiniChartRequestTO) diff;
        // Combines the incoming list with the current one through mergeChanged, with the diff's
        // value passed first.
        instruments = (StringListTO) TradingUtils.mergeChanged(another.instruments, instruments);
    }

    // Stores into difference the change from original to this object, or this object's values without original.
    public void subtractInto(TransferObject original, TransferObject difference) {
        super.subtractInto(original, difference);
        MiniChartRequestTO originalObject = (MiniChartRequestTO) original;
        MiniChartRequestTO differenceObject = (MiniChartRequestTO) difference;
        // The change between the original and current lists comes from getChangeBetween, with the
        // original passed first.
        differenceObject.instruments = original != null ? (StringListTO) TradingUtils.getChangeBetween(originalObject.instruments, instruments) : instruments;
    }
}
