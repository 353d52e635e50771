/*
 * Returns heat map results as a list of HeatMapParameterDataTO entries. The single data list is
 * serialized after the parent's fields, and it is compared, hashed and printed. It also takes part
 * in deltas: subtractInto fills the delta's list from getChangeBetween against an optional base.
 * copy returns that in a fresh instance, and applyDiff merges a delta's list into the held one.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class HeatMapResponseTO extends BaseTransferObject {

    // Initializes a default instance when the class is loaded
    static {
        // The instance is discarded, so this runs only for what validate does to the default empty
        // list.
        new HeatMapResponseTO().validate();
    }

    // Field

    public ListTO<HeatMapParameterDataTO> data = (ListTO) ListTO.EMPTY;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeatMapResponseTO)) return false;
        final HeatMapResponseTO other = (HeatMapResponseTO) o;
        // There is no canEqual check, so an instance of any subclass can pass the instanceof test
        // above.
        if (!super.equals(o)) return false;
        final Object this$data = this.data;
        final Object other$data = other.data;
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The raw cast does not check that the elements are HeatMapParameterDataTO, because
        // generic types are erased at run time.
        this.data = (ListTO) in.readObject();
    }

    @Override
    public int hashCode() {
        // Seeds with 60 when validated is set and 59 otherwise, then folds in the list's hash,
        // counting a null list as 0.
        int result = (validated ? 1 : 0) + 59;
        final Object $data = this.data;
        result = result * 59 + ($data == null ? 0 : $data.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // With a null base the list is copied into the new instance as it is.
        checkState();
        HeatMapResponseTO delta = new HeatMapResponseTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // The list is validated only when it is a transfer object, so a null list is skipped.
        if ((data instanceof TransferObject))
            data.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.data);
    }

    @Override
    public void applyDiff(BaseTransferObject delta) {
        // The delta is cast inline, so anything but a HeatMapResponseTO throws ClassCastException
        // before the merge.
        this.data = (ListTO) TradingUtils.mergeChanged(((HeatMapResponseTO) delta).data, this.data);
    }

    @Override
    public String toString() {
        return ListTextAppender.appendList(StringBuilders.create("HeatMapResponseTO(super=")
                .append(super.toString())
                .append(", data="), data, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject delta) {
        super.subtractInto(base, delta);
        final HeatMapResponseTO out = (HeatMapResponseTO) delta;
        final HeatMapResponseTO thisBase = (HeatMapResponseTO) base;
        // Without a base the held list goes into the delta unchanged; with one, getChangeBetween
        // gets the base list first.
        out.data = thisBase == null ? this.data
                : (ListTO) TradingUtils.getChangeBetween(thisBase.data, this.data);
    }
}
