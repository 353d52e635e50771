/*
 * Holds four integer settings, two plot indices and two colours, and sends them as plain ints.
 * Diffs are arithmetic: subtractInto stores each field as the current value minus the previous
 * one, and applyDiff adds a diff's values back. Applying the output of subtractInto to the
 * previous instance therefore restores the current values. Reading and writing share one field
 * order, lowerPlot, negativeColor, positiveColor, upperPlot, which differs from the declaration
 * order.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

public class StudyCloudTO extends BaseTransferObject {
    public StudyCloudTO() {
        super();
    }

    /**
     * Both plot fields start at -1 rather than 0. Copied with a null previous they stay -1, and
     * the diff of two untouched defaults is 0.
     */
    public int upperPlot = -1;
    public int lowerPlot = -1;
    public int positiveColor;
    public int negativeColor;

    static {
        StudyCloudTO __defaultInstance = new StudyCloudTO();
        __defaultInstance.validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyCloudTO)) return false;
        final StudyCloudTO other = (StudyCloudTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        if (this.upperPlot != other.upperPlot) return false;
        if (this.lowerPlot != other.lowerPlot) return false;
        if (this.positiveColor != other.positiveColor) return false;
        if (this.negativeColor != other.negativeColor) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput inputMessage) throws IOException {
        super.readFields(inputMessage);
        // Values are read by position, so this order must mirror writeFields exactly; swapping two
        // lines would silently exchange the fields' values.
        lowerPlot = inputMessage.readInt();
        negativeColor = inputMessage.readInt();
        positiveColor = inputMessage.readInt();
        upperPlot = inputMessage.readInt();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + upperPlot;
        result = result * PRIME + lowerPlot;
        result = result * PRIME + positiveColor;
        result = result * PRIME + negativeColor;
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject that) {
        checkState();
        StudyCloudTO target = new StudyCloudTO();
        subtractInto(that, target);
        return target;
    }

    @Override
    public void writeFields(final MessageWriter outputMessage) throws IOException {
        super.writeFields(outputMessage);
        outputMessage.writeInt(lowerPlot);
        outputMessage.writeInt(negativeColor);
        outputMessage.writeInt(positiveColor);
        outputMessage.writeInt(upperPlot);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        StudyCloudTO accumulator = (StudyCloudTO) source;
        // Addition mirrors the subtraction in subtractInto: previous lowerPlot 2 plus diff 3 gives
        // back 5. Overflow wraps the same way in both steps, so the round trip still returns the
        // original int.
        lowerPlot += accumulator.lowerPlot;
        negativeColor += accumulator.negativeColor;
        positiveColor += accumulator.positiveColor;
        upperPlot += accumulator.upperPlot;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("StudyCloudTO(super=");
        result.append(super.toString());
        result.append(", upperPlot=");
        result.append(upperPlot);
        result.append(", lowerPlot=");
        result.append(lowerPlot);
        result.append(", positiveColor=");
        result.append(positiveColor);
        result.append(", negativeColor=");
        result.append(negativeColor);
        result.append(")");
        return result.toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject target) {
        // Each field set below becomes this value minus previous's value, or this value unchanged
        // when previous is null; lowerPlot 5 against a previous 2 gives 3.
        super.subtractInto(previous, target);
        ((StudyCloudTO) target).lowerPlot = previous != null ? this.lowerPlot - ((StudyCloudTO) previous).lowerPlot : this.lowerPlot;
        ((StudyCloudTO) target).negativeColor = previous != null ? this.negativeColor - ((StudyCloudTO) previous).negativeColor : this.negativeColor;
        ((StudyCloudTO) target).positiveColor = previous != null ? this.positiveColor - ((StudyCloudTO) previous).positiveColor : this.positiveColor;
        ((StudyCloudTO) target).upperPlot = previous != null ? this.upperPlot - ((StudyCloudTO) previous).upperPlot : this.upperPlot;
    }
}
