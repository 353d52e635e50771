/*
 * Carries a list of MiniChartTO entries as the answer to a mini chart request. The list starts as
 * ListTO.EMPTY for every new instance. The static block validates one instance when the class
 * loads. Serialization writes only the list, and copy, applyDiff and subtractInto build and apply
 * its deltas through the TradingUtils change helpers.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MiniChartResponseTO extends BaseTransferObject
{
    public ListTO<MiniChartTO> miniCharts;

    {
        // Set in an instance initializer, so every constructor, including the implicit one used by
        // copy, starts with the empty list.
        this.miniCharts = ListTO.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof MiniChartResponseTO)) return false;
        MiniChartResponseTO other = (MiniChartResponseTO)o;
        if (!super.equals(o)) return false;
        // The two lists are compared with ListTO.equals. A null list equals only another null
        // list.
        if (this.miniCharts == null ? other.miniCharts != null : !this.miniCharts.equals(other.miniCharts)) return false;

        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = (this.incomplete ? 1 : 0) + PRIME;
        result = result * PRIME + (this.miniCharts == null ? 0 : this.miniCharts.hashCode());

        return result;
    }

    public TransferObject copy(TransferObject dest) {
        checkComplete();
        MiniChartResponseTO copy = new MiniChartResponseTO();
        subtractInto(dest, copy);
        return copy;
    }

    public boolean validate() {
        if(super.validate()) {
            if(miniCharts instanceof TransferObject) ((TransferObject)miniCharts).validate();
            return true;
        }
        return false;
    }

    static {
        // Builds and validates one instance when the class loads.
        new MiniChartResponseTO().validate();
    }

    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // A single object is written after the inherited fields, and readFields reads exactly one
        // back.
        output.writeMessage(miniCharts);
    }

    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        miniCharts = (ListTO<MiniChartTO>)input.readObject();
    }

    public String toString() {
        // The list is rendered through ListTextAppender.appendList and not through plain
        // StringBuilder appends.
        return ListTextAppender.appendList(StringBuilders.create("MiniChartResponseTO(super=").append(super.toString())
                .append(", miniCharts="), miniCharts, ")");
    }

    // Adds the values of a difference object to this one.
    public void applyDiff(BaseTransferObject diff) {
        MiniChartResponseTO another = (MiniChartResponseTO)diff;
        // Merges the incoming list with the current one through mergeChanged, with the diff's
        // value passed first.
        miniCharts = (ListTO<MiniChartTO>)TradingUtils.mergeChanged(another.miniCharts, miniCharts);
    }

    // Stores into difference the change from original to this object, or this object's values without original.
    public void subtractInto(TransferObject original, TransferObject difference) {
        super.subtractInto(original, difference);
        MiniChartResponseTO originalObject = (MiniChartResponseTO)original;
        MiniChartResponseTO differenceObject = (MiniChartResponseTO)difference;
        // A null original stores the current list itself; otherwise it stores the change computed
        // by getChangeBetween.
        differenceObject.miniCharts = original != null ? (ListTO<MiniChartTO>)TradingUtils.getChangeBetween(originalObject.miniCharts, miniCharts) : miniCharts;
    }
}
