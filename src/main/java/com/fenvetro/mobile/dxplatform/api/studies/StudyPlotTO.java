/*
 * Carries one plotted series of a study as a transfer object: two names, a plot type, and integers
 * for color and shift. It is written, read, compared, hashed and diffed. Wire order after the
 * superclass fields is color, localizedName, name, shift, type, and readFields must follow
 * writeFields exactly. Unlike the strings and the type, color and shift diff arithmetically:
 * subtractInto stores differences and applyDiff adds them back.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StudyPlotTO  extends BaseTransferObject {
    public String name = "";
    public String localizedName = "";
    public StudyPlotTypeEnum type = StudyPlotTypeEnum.UNDEFINED;
    /**
     * color and shift default to 0, which as a diff means no change.
     */
    public int color;
    public int shift;

    static {
        // validate is called on a throwaway instance when the class loads; no reference to it is
        // stored.
        new StudyPlotTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyPlotTO)) return false;
        final StudyPlotTO other = (StudyPlotTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$localizedName = this.localizedName;
        final Object other$localizedName = other.localizedName;
        if (this$localizedName == null ? other$localizedName != null : !this$localizedName.equals(other$localizedName)) return false;
        final Object this$type = this.type;
        final Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        if (this.color != other.color) return false;
        if (this.shift != other.shift) return false;
        return true;
    }

    @Override 
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Both ints are read in wire order, so swapping color and shift here would silently
        // exchange their values.
        this.color = in.readInt();
        this.localizedName = in.readString();
        this.name = in.readString();
        this.shift = in.readInt();
        this.type = (StudyPlotTypeEnum) in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);;
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        final Object $localizedName = this.localizedName;
        result = result * PRIME + ($localizedName == null ? 0 : $localizedName.hashCode());
        final BaseEnum $type = this.type;
        result = result * PRIME + ($type == null ? 0 : $type.ordinal);
        // The ints are added raw after the type's ordinal; for example, color 5 contributes 5 at
        // this step.
        result = result * PRIME + this.color;
        result = result * PRIME + this.shift;
        return result;
    }

    @Override
    public TransferObject copy(TransferObject substractingObject) {
        // With a null substractingObject, every field declared here is copied unchanged into the
        // new instance.
        checkState();
        StudyPlotTO result = new StudyPlotTO();
        subtractInto(substractingObject, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            if (type instanceof TransferObject)
                ((TransferObject)type).validate();
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
//WRITE, FIELD: color, Type: int32
        out.writeInt(this.color);
//WRITE, FIELD: localizedName, Type: text
        out.writeString(this.localizedName);
//WRITE, FIELD: name, Type: text
        out.writeString(this.name);
//WRITE, FIELD: shift, Type: int32
        out.writeInt(this.shift);
//WRITE, FIELD: type, Type: message
        out.writeMessage(this.type);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        StudyPlotTO o = (StudyPlotTO) other;
        // Adds the stored difference. For example, a current color of 3 plus a diff of 7 gives 10,
        // the value the diff was taken from. Java int arithmetic wraps, so subtracting and then
        // adding restores the original value even across overflow.
        this.color = this.color + o.color;
        this.localizedName = TradingUtils.firstNonNull(o.localizedName, this.localizedName);
        this.name = TradingUtils.firstNonNull(o.name, this.name);
        this.shift = this.shift + o.shift;
        this.type = (StudyPlotTypeEnum) TradingUtils.mergeChanged(o.type, this.type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StudyPlotTO(super=").append(super.toString())
            .append(", name=").append(name)
            .append(", localizedName=").append(localizedName)
            .append(", type=").append(type)
            .append(", color=").append(color)
            .append(", shift=");
        sb.append(shift);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject substractingObject, TransferObject result) {
        super.subtractInto(substractingObject, result);
        StudyPlotTO r = (StudyPlotTO)result;
        StudyPlotTO sub = (StudyPlotTO) substractingObject;
        // Integer fields store plain differences: this.color 10 against sub.color 3 gives 7. A
        // null sub copies the values as they are.
        r.color = sub != null ? this.color - sub.color : this.color;
        r.localizedName = sub != null ? TradingUtils.getIfChanged(sub.localizedName, this.localizedName) : this.localizedName;
        r.name = sub != null ? TradingUtils.getIfChanged(sub.name, this.name) : this.name;
        r.shift = sub != null ? this.shift - sub.shift : this.shift;
        r.type = sub != null ? (StudyPlotTypeEnum) TradingUtils.getChangeBetween(sub.type, this.type) : this.type;
    }
}
