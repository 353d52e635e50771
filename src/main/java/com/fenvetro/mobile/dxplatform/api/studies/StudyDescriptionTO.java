/*
 * Describes one study through internal and localized names, lists of plots and parameter ranges,
 * and an overlaying flag. A shared DEFAULT instance is created and validated when the class loads.
 * Fields go over the wire after the base fields in one fixed order, with the two lists written as
 * nested messages. subtractInto records a per-field change against an earlier instance using
 * TradingUtils helpers. applyDiff merges such a change back, strings through firstNonNull and
 * lists through mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StudyDescriptionTO extends BaseTransferObject {
    public StudyDescriptionTO() {
        super();
    }

    /**
     * DEFAULT is declared before the field initializers below, but every instance runs those
     * initializers in its own constructor, so DEFAULT still gets the empty strings and empty
     * lists.
     */
    public final static StudyDescriptionTO DEFAULT = new StudyDescriptionTO();
    public String name = "";
    public String fullName = "";
    public String localizedName = "";
    public String localizedFullName = "";
    /**
     * Both lists start as the shared ListTO.EMPTY cast to their element type, so a fresh object
     * starts with empty lists rather than null ones.
     */
    public ListTO<StudyPlotTO> plots = (ListTO<StudyPlotTO>) ListTO.EMPTY;
    public ListTO<StudyParameterRangeTO> parameterRanges = (ListTO<StudyParameterRangeTO>) ListTO.EMPTY;
    public boolean overlaying;

    static {
        // Runs validate on DEFAULT once, at class load, before other code can reach it through
        // this class.
        DEFAULT.validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyDescriptionTO)) return false;
        final StudyDescriptionTO other = (StudyDescriptionTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        // Each reference field is compared null-safely: both null counts as equal, and one null
        // against one set counts as different.
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) return false;
        if (this.fullName == null ? other.fullName != null : !this.fullName.equals(other.fullName)) return false;
        if (this.localizedName == null ? other.localizedName != null : !this.localizedName.equals(other.localizedName)) return false;
        if (this.localizedFullName == null ? other.localizedFullName != null : !this.localizedFullName.equals(other.localizedFullName)) return false;
        if (this.plots == null ? other.plots != null : !this.plots.equals(other.plots)) return false;
        if (this.parameterRanges == null ? other.parameterRanges != null : !this.parameterRanges.equals(other.parameterRanges)) return false;
        if (this.overlaying != other.overlaying) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput inputMessage) throws IOException {
        super.readFields(inputMessage);
        // Fields are read by position in the same order writeFields uses, which is not the
        // declaration order; the two methods must change together.
        fullName = inputMessage.readString();
        localizedFullName = inputMessage.readString();
        localizedName = inputMessage.readString();
        name = inputMessage.readString();
        overlaying = inputMessage.readBoolean();
        parameterRanges = (ListTO) inputMessage.readObject();
        plots = (ListTO) inputMessage.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + (name == null ? 0 : name.hashCode());
        result = result * PRIME + (fullName == null ? 0 : fullName.hashCode());
        result = result * PRIME + (localizedName == null ? 0 : localizedName.hashCode());
        result = result * PRIME + (localizedFullName == null ? 0 : localizedFullName.hashCode());
        result = result * PRIME + (plots == null ? 0 : plots.hashCode());
        result = result * PRIME + (parameterRanges == null ? 0 : parameterRanges.hashCode());
        // The boolean adds 79 when set and 97 when clear, so both states still change the running
        // total.
        result = result * PRIME + (overlaying ? 79 : 97);
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject that) {
        checkState();
        StudyDescriptionTO target = new StudyDescriptionTO();
        subtractInto(that, target);
        return target;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A nested list is validated only if it is a transfer object at runtime; a null list
            // fails instanceof and is skipped instead of throwing.
            if (parameterRanges instanceof TransferObject) {
                parameterRanges.validate();
            }
            if (plots instanceof TransferObject) {
                plots.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(final MessageWriter outputMessage) throws IOException {
        super.writeFields(outputMessage);
        outputMessage.writeString(fullName);
        outputMessage.writeString(localizedFullName);
        outputMessage.writeString(localizedName);
        outputMessage.writeString(name);
        outputMessage.writeBoolean(overlaying);
        // Lists go out as nested messages; readFields reads them back with readObject and casts
        // them to ListTO.
        outputMessage.writeMessage(parameterRanges);
        outputMessage.writeMessage(plots);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        StudyDescriptionTO accumulator = (StudyDescriptionTO) source;
        // Each string takes TradingUtils.firstNonNull of the diff's value and the current one,
        // with the diff passed first.
        fullName = TradingUtils.firstNonNull(accumulator.fullName, this.fullName);
        localizedFullName = TradingUtils.firstNonNull(accumulator.localizedFullName, this.localizedFullName);
        localizedName = TradingUtils.firstNonNull(accumulator.localizedName, this.localizedName);
        name = TradingUtils.firstNonNull(accumulator.name, this.name);
        parameterRanges = (ListTO) TradingUtils.mergeChanged(accumulator.parameterRanges, this.parameterRanges);
        plots = (ListTO) TradingUtils.mergeChanged(accumulator.plots, this.plots);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("StudyDescriptionTO(super=");
        result.append(super.toString());
        result.append(", name=");
        result.append(name);
        result.append(", fullName=");
        result.append(fullName);
        result.append(", localizedName=");
        result.append(localizedName);
        result.append(", localizedFullName=");
        result.append(localizedFullName);
        result.append(", plots=");
        result.append(plots);
        result.append(", parameterRanges=");
        result.append(parameterRanges);
        result.append(", overlaying=");
        result.append(overlaying);
        result.append(")");
        return result.toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject target) {
        // After the base fields are handled, strings take TradingUtils.getIfChanged of the
        // previous and current values, lists take getChangeBetween, and overlaying is copied as
        // is. With a null previous every field is copied whole.
        super.subtractInto(previous, target);
        ((StudyDescriptionTO) target).fullName = previous != null ? TradingUtils.getIfChanged(((StudyDescriptionTO) previous).fullName, this.fullName) : this.fullName;
        ((StudyDescriptionTO) target).localizedFullName = previous != null ? TradingUtils.getIfChanged(((StudyDescriptionTO) previous).localizedFullName, this.localizedFullName) : this.localizedFullName;
        ((StudyDescriptionTO) target).localizedName = previous != null ? TradingUtils.getIfChanged(((StudyDescriptionTO) previous).localizedName, this.localizedName) : this.localizedName;
        ((StudyDescriptionTO) target).name = previous != null ? TradingUtils.getIfChanged(((StudyDescriptionTO) previous).name, this.name) : this.name;
        ((StudyDescriptionTO) target).overlaying = this.overlaying;
        ((StudyDescriptionTO) target).parameterRanges = previous != null ? (ListTO) TradingUtils.getChangeBetween(((StudyDescriptionTO) previous).parameterRanges, this.parameterRanges) : this.parameterRanges;
        ((StudyDescriptionTO) target).plots = previous != null ? (ListTO) TradingUtils.getChangeBetween(((StudyDescriptionTO) previous).plots, this.plots) : this.plots;
    }
}
