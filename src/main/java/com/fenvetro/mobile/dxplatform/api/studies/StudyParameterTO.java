/*
 * Carries one study parameter (its name, localized name, type and text value) as a transfer object
 * that is written to and read from a message stream, compared, hashed, and turned into or merged
 * from a diff. writeFields and readFields share one field order after the superclass fields:
 * localizedName, name, type, value. copy builds a new instance through subtractInto, and applyDiff
 * folds such a result back into an existing instance, so a change to one field rule needs the
 * matching change in the other.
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

public class StudyParameterTO  extends BaseTransferObject {
    /**
     * Each field starts non-null, with the strings empty and type set to UNDEFINED, so a fresh
     * instance has no null fields.
     */
    public String name = "";
    public String localizedName = "";
    public StudyParameterTypeEnum type = StudyParameterTypeEnum.UNDEFINED;
    public String value = "";

    /**
     * A shared default instance, validated once in the static block when the class loads.
     */
    public final static StudyParameterTO DEFAULT = new StudyParameterTO();
    static {
        DEFAULT.validate();
    }

    public void setValue(String value) {
        // Mutability is checked before the null check; a null value then fails with a
        // NullPointerException, so this setter never makes value null.
        checkMutable();
        Objects.requireNonNull(value, "Cannot set null value to transfer object field");
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyParameterTO)) return false;
        final StudyParameterTO other = (StudyParameterTO) o;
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
        final Object this$value = this.value;
        final Object other$value = other.value;
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
        return true;
    }

    @Override 
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The read order must mirror writeFields; reading name before localizedName would swap the
        // two strings without any error.
        this.localizedName = in.readString();
        this.name = in.readString();
        // The cast throws ClassCastException if the stream holds an object of another class in
        // this slot.
        this.type = (StudyParameterTypeEnum) in.readObject();
        this.value = in.readString();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Mixes in the validated flag, each string's hash and the type's ordinal rather than its
        // hashCode, with 0 for any null; for example, type UNDEFINED adds its ordinal 4.
        result = result * PRIME + (validated ? 1 : 0);;
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        final Object $localizedName = this.localizedName;
        result = result * PRIME + ($localizedName == null ? 0 : $localizedName.hashCode());
        final BaseEnum $type = this.type;
        result = result * PRIME + ($type == null ? 0 : $type.ordinal);
        final Object $value = this.value;
        result = result * PRIME + ($value == null ? 0 : $value.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject substractingObject) {
        // With a null substractingObject, subtractInto copies every field declared here unchanged,
        // so the result is a plain copy of them.
        checkState();
        StudyParameterTO result = new StudyParameterTO();
        subtractInto(substractingObject, result);
        return result;
    }

    @Override
    public boolean validate() {
        // The type is validated only when super.validate() succeeds and only if the type is itself
        // a TransferObject; the return value depends on super.validate() alone.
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
//WRITE, FIELD: localizedName, Type: text
        out.writeString(this.localizedName);
//WRITE, FIELD: name, Type: text
        out.writeString(this.name);
//WRITE, FIELD: type, Type: message
        out.writeMessage(this.type);
//WRITE, FIELD: value, Type: text
        out.writeString(this.value);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        // The cast throws ClassCastException for any other transfer object; each field passes the
        // incoming value first and the current value second to TradingUtils.
        StudyParameterTO o = (StudyParameterTO) other;
        this.localizedName = TradingUtils.firstNonNull(o.localizedName, this.localizedName);
        this.name = TradingUtils.firstNonNull(o.name, this.name);
        this.type = (StudyParameterTypeEnum) TradingUtils.mergeChanged(o.type, this.type);
        this.value = TradingUtils.firstNonNull(o.value, this.value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StudyParameterTO(super=").append(super.toString())
            .append(", name=").append(name)
            .append(", localizedName=").append(localizedName)
            .append(", type=").append(type)
            .append(", value=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject substractingObject, TransferObject result) {
        super.subtractInto(substractingObject, result);
        StudyParameterTO r = (StudyParameterTO)result;
        StudyParameterTO sub = (StudyParameterTO) substractingObject;
        // A null sub copies each value as it is; otherwise the strings go through getIfChanged and
        // the type through getChangeBetween, with sub's value first.
        r.localizedName = sub != null ? TradingUtils.getIfChanged(sub.localizedName, this.localizedName) : this.localizedName;
        r.name = sub != null ? TradingUtils.getIfChanged(sub.name, this.name) : this.name;
        r.type = sub != null ? (StudyParameterTypeEnum) TradingUtils.getChangeBetween(sub.type, this.type) : this.type;
        r.value = sub != null ? TradingUtils.getIfChanged(sub.value, this.value) : this.value;
    }
}
