/*
 * Describes a whole study as a transfer object: four names, lists of parameters, plots and clouds,
 * and an overlaying flag. Its fields go on the wire in alphabetical order after the superclass
 * fields, and readFields must repeat that order. validate reaches into the three lists when they
 * are transfer objects. copy and subtractInto build a diff in which the lists are compared with
 * getChangeBetween, and applyDiff merges a diff back with mergeChanged and firstNonNull.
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

public class StudyTO  extends BaseTransferObject {
    public String name = "";
    public String fullName = "";
    public String localizedName = "";
    public String localizedFullName = "";
    /**
     * The lists start as the static ListTO.EMPTY, so every fresh instance holds the same list
     * reference until it is replaced.
     */
    public ListTO<StudyParameterTO> parameters = ListTO.EMPTY;
    public ListTO<StudyPlotTO> plots = ListTO.EMPTY;
    public ListTO<StudyCloudTO> clouds = ListTO.EMPTY;
    /**
     * overlaying defaults to true, unlike the other fields, which start empty.
     */
    public boolean overlaying = true;

    static {
        // validate is called on a throwaway instance when the class loads; no reference to it is
        // stored.
        new StudyTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyTO)) return false;
        final StudyTO other = (StudyTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$fullName = this.fullName;
        final Object other$fullName = other.fullName;
        if (this$fullName == null ? other$fullName != null : !this$fullName.equals(other$fullName)) return false;
        final Object this$localizedName = this.localizedName;
        final Object other$localizedName = other.localizedName;
        if (this$localizedName == null ? other$localizedName != null : !this$localizedName.equals(other$localizedName)) return false;
        final Object this$localizedFullName = this.localizedFullName;
        final Object other$localizedFullName = other.localizedFullName;
        if (this$localizedFullName == null ? other$localizedFullName != null : !this$localizedFullName.equals(other$localizedFullName)) return false;
        final Object this$parameters = this.parameters;
        final Object other$parameters = other.parameters;
        // Lists are compared with their own equals, so this result depends on how ListTO compares
        // its elements.
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters)) return false;
        final Object this$plots = this.plots;
        final Object other$plots = other.plots;
        if (this$plots == null ? other$plots != null : !this$plots.equals(other$plots)) return false;
        final Object this$clouds = this.clouds;
        final Object other$clouds = other.clouds;
        if (this$clouds == null ? other$clouds != null : !this$clouds.equals(other$clouds)) return false;
        if (this.overlaying != other.overlaying) return false;
        return true;
    }

    @Override 
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The generic casts are unchecked: only the ListTO class is checked at runtime, so a list
        // with the wrong element type fails only when an element is later used.
        this.clouds = (ListTO<StudyCloudTO>) in.readObject();
        this.fullName = in.readString();
        this.localizedFullName = in.readString();
        this.localizedName = in.readString();
        this.name = in.readString();
        // overlaying sits between name and parameters, matching its place in writeFields.
        this.overlaying = in.readBoolean();
        this.parameters = (ListTO<StudyParameterTO>) in.readObject();
        this.plots = (ListTO<StudyPlotTO>) in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);;
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        final Object $fullName = this.fullName;
        result = result * PRIME + ($fullName == null ? 0 : $fullName.hashCode());
        final Object $localizedName = this.localizedName;
        result = result * PRIME + ($localizedName == null ? 0 : $localizedName.hashCode());
        final Object $localizedFullName = this.localizedFullName;
        result = result * PRIME + ($localizedFullName == null ? 0 : $localizedFullName.hashCode());
        final Object $parameters = this.parameters;
        result = result * PRIME + ($parameters == null ? 0 : $parameters.hashCode());
        final Object $plots = this.plots;
        result = result * PRIME + ($plots == null ? 0 : $plots.hashCode());
        final Object $clouds = this.clouds;
        result = result * PRIME + ($clouds == null ? 0 : $clouds.hashCode());
        // The flag adds 79 when true and 97 when false, so the two states hash differently.
        result = result * PRIME + (this.overlaying ? 79 : 97);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject substractingObject) {
        checkState();
        StudyTO result = new StudyTO();
        subtractInto(substractingObject, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Each list is validated only after super.validate() succeeds, and only if it is a
            // TransferObject; the return value depends on super.validate() alone.
            if (clouds instanceof TransferObject)
                ((TransferObject)clouds).validate();
            if (parameters instanceof TransferObject)
                ((TransferObject)parameters).validate();
            if (plots instanceof TransferObject)
                ((TransferObject)plots).validate();
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        // The superclass fields go first, as in readFields, and the fields below follow in name
        // order.
        super.writeFields(out);
//WRITE, FIELD: clouds, Type: message
        out.writeMessage(this.clouds);
//WRITE, FIELD: fullName, Type: text
        out.writeString(this.fullName);
//WRITE, FIELD: localizedFullName, Type: text
        out.writeString(this.localizedFullName);
//WRITE, FIELD: localizedName, Type: text
        out.writeString(this.localizedName);
//WRITE, FIELD: name, Type: text
        out.writeString(this.name);
//WRITE, FIELD: overlaying, Type: boolean
        out.writeBoolean(this.overlaying);
//WRITE, FIELD: parameters, Type: message
        out.writeMessage(this.parameters);
//WRITE, FIELD: plots, Type: message
        out.writeMessage(this.plots);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        StudyTO o = (StudyTO) other;
        // The casts throw ClassCastException for a non-StudyTO argument; lists merge through
        // mergeChanged and strings through firstNonNull, with the incoming value first.
        this.clouds = (ListTO<StudyCloudTO>) TradingUtils.mergeChanged(o.clouds, this.clouds);
        this.fullName = TradingUtils.firstNonNull(o.fullName, this.fullName);
        this.localizedFullName = TradingUtils.firstNonNull(o.localizedFullName, this.localizedFullName);
        this.localizedName = TradingUtils.firstNonNull(o.localizedName, this.localizedName);
        this.name = TradingUtils.firstNonNull(o.name, this.name);
        this.parameters = (ListTO<StudyParameterTO>) TradingUtils.mergeChanged(o.parameters, this.parameters);
        this.plots = (ListTO<StudyPlotTO>) TradingUtils.mergeChanged(o.plots, this.plots);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StudyTO(super=").append(super.toString())
            .append(", name=").append(name)
            .append(", fullName=").append(fullName)
            .append(", localizedName=").append(localizedName)
            .append(", localizedFullName=").append(localizedFullName)
            .append(", parameters=").append(parameters)
            .append(", plots=").append(plots)
            .append(", clouds=").append(clouds)
            .append(", overlaying=");
        sb.append(overlaying);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject substractingObject, TransferObject result) {
        super.subtractInto(substractingObject, result);
        StudyTO r = (StudyTO)result;
        StudyTO sub = (StudyTO) substractingObject;
        // A null sub assigns this object's list references directly, so the result and this
        // instance then share the same list objects.
        r.clouds = sub != null ? (ListTO<StudyCloudTO>) TradingUtils.getChangeBetween(sub.clouds, this.clouds) : this.clouds;
        r.fullName = sub != null ? TradingUtils.getIfChanged(sub.fullName, this.fullName) : this.fullName;
        r.localizedFullName = sub != null ? TradingUtils.getIfChanged(sub.localizedFullName, this.localizedFullName) : this.localizedFullName;
        r.localizedName = sub != null ? TradingUtils.getIfChanged(sub.localizedName, this.localizedName) : this.localizedName;
        r.name = sub != null ? TradingUtils.getIfChanged(sub.name, this.name) : this.name;
        // overlaying is copied whether or not sub is null.
        r.overlaying = this.overlaying;
        // With a non-null sub, parameters and plots are diffed through getChangeBetween like
        // clouds, with sub's list first.
        r.parameters = sub != null ? (ListTO<StudyParameterTO>) TradingUtils.getChangeBetween(sub.parameters, this.parameters) : this.parameters;
        r.plots = sub != null ? (ListTO<StudyPlotTO>) TradingUtils.getChangeBetween(sub.plots, this.plots) : this.plots;
    }
}
