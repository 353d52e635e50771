/*
 * Holds one heat map parameter's data: a list of long values plus a minimum, a maximum and a
 * total. subtractInto records numeric differences and a list change against an optional base. copy
 * returns that result in a new instance, and applyDiff adds the differences back and merges the
 * list. Fields are serialized after the parent's as maximum, minimum, total, then values, in both
 * directions.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class HeatMapParameterDataTO extends BaseTransferObject {

    // Initializes a default instance when the class is loaded
    static {
        // The instance is discarded, so this runs only for what validate does to the default empty
        // list.
        new HeatMapParameterDataTO().validate();
    }

    // Fields

    public LongListTO values = LongListTO.EMPTY;

    public long minimum;

    public long maximum;

    public long total;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeatMapParameterDataTO)) return false;
        final HeatMapParameterDataTO other = (HeatMapParameterDataTO) o;
        // There is no canEqual check, so an instance of any subclass can pass the instanceof test
        // above.
        if (!super.equals(o)) return false;
        final Object this$values = this.values;
        final Object other$values = other.values;
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;
        if (this.minimum != other.minimum) return false;
        if (this.maximum != other.maximum) return false;
        if (this.total != other.total) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        // The longs come before the list, in the same order writeFields uses; changing one side
        // alone would shift every later read.
        super.readFields(in);
        this.maximum = in.readLong();
        this.minimum = in.readLong();
        this.total = in.readLong();
        this.values = (LongListTO) in.readObject();
    }

    @Override
    public int hashCode() {
        // Seeds with 60 when validated is set and 59 otherwise, then folds in each field with
        // multiplier 59; each long is reduced to an int by XORing its two 32-bit halves.
        int result = (validated ? 1 : 0) + 59;
        final Object $values = this.values;
        result = result * 59 + ($values == null ? 0 : $values.hashCode());
        final long $minimum = this.minimum;
        result = result * 59 + (int) ($minimum ^ $minimum >>> 32);
        final long $maximum = this.maximum;
        result = result * 59 + (int) ($maximum ^ $maximum >>> 32);
        final long $total = this.total;
        result = result * 59 + (int) ($total ^ $total >>> 32);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // With a null base the new instance is a full copy; with a base it holds differences and a
        // list change.
        checkState();
        HeatMapParameterDataTO delta = new HeatMapParameterDataTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // The list is validated only when it is a transfer object, so a null list is skipped.
        if ((values instanceof TransferObject))
            values.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        // Same order as readFields: maximum, minimum, total, values.
        super.writeFields(out);
        out.writeLong(this.maximum);
        out.writeLong(this.minimum);
        out.writeLong(this.total);
        out.writeMessage(this.values);
    }

    @Override
    public void applyDiff(BaseTransferObject delta) {
        final HeatMapParameterDataTO otherHeatMapParameterDataTO = (HeatMapParameterDataTO) delta;
        // Long fields are added to the held ones. For example, a held total of 40 and a delta
        // total of -15 leave 25.
        this.maximum += otherHeatMapParameterDataTO.maximum;
        this.minimum += otherHeatMapParameterDataTO.minimum;
        this.total += otherHeatMapParameterDataTO.total;
        // The list is not added element by element; mergeChanged is given the delta's list first
        // and the held list second.
        this.values = (LongListTO) TradingUtils.mergeChanged(otherHeatMapParameterDataTO.values, this.values);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("HeatMapParameterDataTO(super=");
        builder.append(super.toString());
        builder.append(", values=");
        builder.append(this.values);
        builder.append(", minimum=");
        // Each appendDecimal call receives the next field's label; the total is formatted
        // separately because it closes the text.
        DecimalFormatter2.appendDecimal(this.minimum, builder, ", maximum=");
        DecimalFormatter2.appendDecimal(this.maximum, builder, ", total=");
        return builder.append(Decimal.format(this.total)).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject delta) {
        super.subtractInto(base, delta);
        final HeatMapParameterDataTO out = (HeatMapParameterDataTO) delta;
        final HeatMapParameterDataTO thisBase = (HeatMapParameterDataTO) base;
        // Each long becomes current minus base. For example, a base maximum of 80 and a current
        // one of 95 store 15, which applyDiff adds back to 80.
        out.maximum = thisBase == null ? this.maximum : (this.maximum - thisBase.maximum);
        out.minimum = thisBase == null ? this.minimum : (this.minimum - thisBase.minimum);
        out.total = thisBase == null ? this.total : (this.total - thisBase.total);
        // Without a base the current list itself goes into the delta; with one, getChangeBetween
        // gets the base list first.
        out.values = thisBase == null ? this.values
                : (LongListTO) TradingUtils.getChangeBetween(thisBase.values, this.values);
    }
}
