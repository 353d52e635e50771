/*
 * Describes the allowed values of one study parameter: names, a range type, a current value, from,
 * till and step bounds kept as strings, and a list of delimited values. Defaults are empty
 * strings, the ENUM type, StudyParameterTO.DEFAULT and StringListTO.EMPTY. Serialization handles
 * these fields after the base fields in one fixed order, with the list, type and value written as
 * nested messages. subtractInto records per-field changes against an earlier instance, applyDiff
 * merges them back, and validate cascades into the nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StudyParameterRangeTO extends BaseTransferObject {
    public StudyParameterRangeTO() {
        super();
    }

    public String name = "";
    public String localizedName = "";
    /**
     * Defaults to ENUM, whose ordinal is 0 in StudyParameterRangeTypeEnum.
     */
    public StudyParameterRangeTypeEnum type = StudyParameterRangeTypeEnum.ENUM;
    public StudyParameterTO value = StudyParameterTO.DEFAULT;
    /**
     * Bounds and step are held as text, so equals, hashCode and the diff helpers compare them as
     * strings rather than as numbers.
     */
    public String from = "";
    public String till = "";
    public String step = "";
    public StringListTO delimitedValues = StringListTO.EMPTY;

    static {
        StudyParameterRangeTO __defaultInstance = new StudyParameterRangeTO();
        __defaultInstance.validate();
    }

    /**
     * checkMutable runs before any change. A null argument throws NullPointerException with the
     * given message instead of being stored.
     */
    public void setValue(final StudyParameterTO value) {
        checkMutable();
        this.value = Objects.requireNonNull(value, "Cannot set null value to transfer object field");
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StudyParameterRangeTO)) return false;
        final StudyParameterRangeTO other = (StudyParameterRangeTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) return false;
        if (this.localizedName == null ? other.localizedName != null : !this.localizedName.equals(other.localizedName)) return false;
        // type is compared with equals here, while hashCode uses its ordinal.
        if (this.type == null ? other.type != null : !this.type.equals(other.type)) return false;
        if (this.value == null ? other.value != null : !this.value.equals(other.value)) return false;
        if (this.from == null ? other.from != null : !this.from.equals(other.from)) return false;
        if (this.till == null ? other.till != null : !this.till.equals(other.till)) return false;
        if (this.step == null ? other.step != null : !this.step.equals(other.step)) return false;
        if (this.delimitedValues == null ? other.delimitedValues != null : !this.delimitedValues.equals(other.delimitedValues)) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput inputMessage) throws IOException {
        super.readFields(inputMessage);
        // Fields are read by position in the exact order writeFields uses, not the declaration
        // order; the two methods must stay in step.
        delimitedValues = (StringListTO) inputMessage.readObject();
        from = inputMessage.readString();
        localizedName = inputMessage.readString();
        name = inputMessage.readString();
        step = inputMessage.readString();
        till = inputMessage.readString();
        type = (StudyParameterRangeTypeEnum) inputMessage.readObject();
        value = (StudyParameterTO) inputMessage.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + (name == null ? 0 : name.hashCode());
        result = result * PRIME + (localizedName == null ? 0 : localizedName.hashCode());
        // The enum adds its ordinal rather than its hash, so at this step ENUM adds 0, RANGE adds
        // 1 and RANGE_STEP adds 2.
        result = result * PRIME + (type == null ? 0 : type.ordinal);
        result = result * PRIME + (value == null ? 0 : value.hashCode());
        result = result * PRIME + (from == null ? 0 : from.hashCode());
        result = result * PRIME + (till == null ? 0 : till.hashCode());
        result = result * PRIME + (step == null ? 0 : step.hashCode());
        result = result * PRIME + (delimitedValues == null ? 0 : delimitedValues.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject that) {
        checkState();
        StudyParameterRangeTO target = new StudyParameterRangeTO();
        subtractInto(that, target);
        return target;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Each nested field is validated only if it is a transfer object at runtime; a null
            // field fails instanceof and is skipped.
            if (delimitedValues instanceof TransferObject) {
                delimitedValues.validate();
            }
            if (type instanceof TransferObject) {
                type.validate();
            }
            if (value instanceof TransferObject) {
                value.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(final MessageWriter outputMessage) throws IOException {
        super.writeFields(outputMessage);
        // This write order must match readFields line for line; the list, type and value go out as
        // nested messages.
        outputMessage.writeMessage(delimitedValues);
        outputMessage.writeString(from);
        outputMessage.writeString(localizedName);
        outputMessage.writeString(name);
        outputMessage.writeString(step);
        outputMessage.writeString(till);
        outputMessage.writeMessage(type);
        outputMessage.writeMessage(value);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        StudyParameterRangeTO accumulator = (StudyParameterRangeTO) source;
        // Nested objects merge through TradingUtils.mergeChanged and strings through firstNonNull,
        // with the diff's value always passed first.
        delimitedValues = (StringListTO) TradingUtils.mergeChanged(accumulator.delimitedValues, this.delimitedValues);
        from = TradingUtils.firstNonNull(accumulator.from, this.from);
        localizedName = TradingUtils.firstNonNull(accumulator.localizedName, this.localizedName);
        name = TradingUtils.firstNonNull(accumulator.name, this.name);
        step = TradingUtils.firstNonNull(accumulator.step, this.step);
        till = TradingUtils.firstNonNull(accumulator.till, this.till);
        type = (StudyParameterRangeTypeEnum) TradingUtils.mergeChanged(accumulator.type, this.type);
        value = (StudyParameterTO) TradingUtils.mergeChanged(accumulator.value, this.value);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("StudyParameterRangeTO(super=");
        result.append(super.toString());
        result.append(", name=");
        result.append(name);
        result.append(", localizedName=");
        result.append(localizedName);
        result.append(", type=");
        result.append(type);
        result.append(", value=");
        result.append(value);
        result.append(", from=");
        result.append(from);
        result.append(", till=");
        result.append(till);
        result.append(", step=");
        result.append(step);
        result.append(", delimitedValues=");
        result.append(delimitedValues);
        result.append(")");
        return result.toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject target) {
        // After the base fields are handled, nested objects take TradingUtils.getChangeBetween and
        // strings take getIfChanged of previous against current. When previous is null every field
        // is copied whole.
        super.subtractInto(previous, target);
        ((StudyParameterRangeTO) target).delimitedValues = previous != null ? (StringListTO) TradingUtils.getChangeBetween(((StudyParameterRangeTO) previous).delimitedValues, this.delimitedValues) : this.delimitedValues;
        ((StudyParameterRangeTO) target).from = previous != null ? TradingUtils.getIfChanged(((StudyParameterRangeTO) previous).from, this.from) : this.from;
        ((StudyParameterRangeTO) target).localizedName = previous != null ? TradingUtils.getIfChanged(((StudyParameterRangeTO) previous).localizedName, this.localizedName) : this.localizedName;
        ((StudyParameterRangeTO) target).name = previous != null ? TradingUtils.getIfChanged(((StudyParameterRangeTO) previous).name, this.name) : this.name;
        ((StudyParameterRangeTO) target).step = previous != null ? TradingUtils.getIfChanged(((StudyParameterRangeTO) previous).step, this.step) : this.step;
        ((StudyParameterRangeTO) target).till = previous != null ? TradingUtils.getIfChanged(((StudyParameterRangeTO) previous).till, this.till) : this.till;
        ((StudyParameterRangeTO) target).type = previous != null ? (StudyParameterRangeTypeEnum) TradingUtils.getChangeBetween(((StudyParameterRangeTO) previous).type, this.type) : this.type;
        ((StudyParameterRangeTO) target).value = previous != null ? (StudyParameterTO) TradingUtils.getChangeBetween(((StudyParameterRangeTO) previous).value, this.value) : this.value;
    }
}
