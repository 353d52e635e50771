/*
 * Describes an alert to be set up: its type, a list of condition expressions combined under
 * conditionsLogic (OR by default), plus expression text, notification channels, expiry and
 * description. It follows the same transfer pattern as AlertTO: subtractInto builds per-field
 * deltas, applyDiff adds them back, copy calls subtractInto, and writeFields and readFields share
 * one alphabetical field order.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.mobile.dxplatform.api.alert.expression.AlertExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.BooleanOperatorEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AlertTemplateTO extends BaseTransferObject {
    /**
     * Shared default template, passed to validate once at class load.
     */
    public final static AlertTemplateTO EMPTY;

    static {
        EMPTY = new AlertTemplateTO();
        EMPTY.validate();
    }

    public AlertTypeEnum alertType = AlertTypeEnum.UNDEFINED;
    /**
     * Defaults are an UNDEFINED type and OR between conditions; conditions, expression,
     * notification list and description are filled in by the constructor.
     */
    public BooleanOperatorEnum conditionsLogic = BooleanOperatorEnum.OR;
    public ListTO<AlertExpressionTO> conditions;
    public String expression;
    public ListTO<AlertNotificationTypeEnum> notificationTypes;
    /**
     * Zero until set; subtractInto and applyDiff subtract and add it as a plain number.
     */
    public long expirationTimestamp;
    public String description;

    public AlertTemplateTO() {
        this.conditions = ListTO.EMPTY;
        this.expression = "";
        this.notificationTypes = ListTO.EMPTY;
        this.description = "";
    }

    /**
     * Compares the type, base state and every field; enum and list fields use equals, two nulls
     * count as equal, and expirationTimestamp compares by value.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertTemplateTO)) return false;
        final AlertTemplateTO other = (AlertTemplateTO) o;
        if (!super.equals(o)) return false;
        final Object this$alertType = this.alertType;
        final Object other$alertType = other.alertType;
        if (this$alertType == null ? other$alertType != null : !this$alertType.equals(other$alertType)) return false;
        final Object this$conditionsLogic = this.conditionsLogic;
        final Object other$conditionsLogic = other.conditionsLogic;
        if (this$conditionsLogic == null ? other$conditionsLogic != null : !this$conditionsLogic.equals(other$conditionsLogic))
            return false;
        final Object this$conditions = this.conditions;
        final Object other$conditions = other.conditions;
        if (this$conditions == null ? other$conditions != null : !this$conditions.equals(other$conditions))
            return false;
        final Object this$expression = this.expression;
        final Object other$expression = other.expression;
        if (this$expression == null ? other$expression != null : !this$expression.equals(other$expression))
            return false;
        final Object this$notificationTypes = this.notificationTypes;
        final Object other$notificationTypes = other.notificationTypes;
        if (this$notificationTypes == null ? other$notificationTypes != null : !this$notificationTypes.equals(other$notificationTypes))
            return false;
        if (this.expirationTimestamp != other.expirationTimestamp) return false;
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        return true;
    }

    /**
     * Starts from the validated flag and mixes in each field with multiplier 59; enum fields
     * contribute only their ordinal. The long is folded by XOR of its halves: an expiry of
     * 0x2_0000_0005 contributes 2 XOR 5, which is 7.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        final BaseEnum $alertType = this.alertType;
        result = result * 59 + ($alertType == null ? 0 : $alertType.ordinal);
        final BaseEnum $conditionsLogic = this.conditionsLogic;
        result = result * 59 + ($conditionsLogic == null ? 0 : $conditionsLogic.ordinal);
        final Object $conditions = this.conditions;
        result = result * 59 + ($conditions == null ? 0 : $conditions.hashCode());
        final Object $expression = this.expression;
        result = result * 59 + ($expression == null ? 0 : $expression.hashCode());
        final Object $notificationTypes = this.notificationTypes;
        result = result * 59 + ($notificationTypes == null ? 0 : $notificationTypes.hashCode());
        final long $expirationTimestamp = this.expirationTimestamp;
        result = result * 59 + (int) ($expirationTimestamp >>> 32 ^ $expirationTimestamp);
        final Object $description = this.description;
        result = result * 59 + ($description == null ? 0 : $description.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject base) {
        // checkState runs before anything is built; with a null base subtractInto copies every
        // field into the new template, and otherwise the copy carries the per-field differences
        // from base.
        checkState();
        final AlertTemplateTO copy = new AlertTemplateTO();
        this.subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        // A failing base check returns false at once; otherwise the nested type, conditions,
        // conditionsLogic and notification list are validated when they are non-null
        // TransferObjects, and the method returns true regardless of their results.
        if (!super.validate()) return false;
        if (this.alertType instanceof TransferObject) {
            ((TransferObject) this.alertType).validate();
        }
        if (this.conditions instanceof TransferObject) {
            ((TransferObject) this.conditions).validate();
        }
        if (this.conditionsLogic instanceof TransferObject) {
            ((TransferObject) this.conditionsLogic).validate();
        }
        if (this.notificationTypes instanceof TransferObject) {
            ((TransferObject) this.notificationTypes).validate();
        }
        return true;
    }

    @Override
    public void writeFields(final MessageWriter bw) throws IOException {
        // Superclass fields go first, then alertType, conditions, conditionsLogic, description,
        // expirationTimestamp, expression and notificationTypes in alphabetical order, mirrored
        // one for one by readFields; adding a field means updating both at the same position.
        super.writeFields(bw);
        bw.writeMessage(this.alertType);
        bw.writeMessage(this.conditions);
        bw.writeMessage(this.conditionsLogic);
        bw.writeString(this.description);
        bw.writeLong(this.expirationTimestamp);
        bw.writeString(this.expression);
        bw.writeMessage(this.notificationTypes);
    }

    @Override
    public void readFields(final TransferInput ci) throws IOException {
        super.readFields(ci);
        // These casts assume the writer's order, so a mismatch surfaces as a ClassCastException on
        // one of the object reads.
        this.alertType = (AlertTypeEnum) ci.readObject();
        this.conditions = (ListTO) ci.readObject();
        this.conditionsLogic = (BooleanOperatorEnum) ci.readObject();
        this.description = ci.readString();
        this.expirationTimestamp = ci.readLong();
        this.expression = ci.readString();
        this.notificationTypes = (ListTO) ci.readObject();
    }

    @Override
    public void applyDiff(final BaseTransferObject bto) {
        // Applies a delta from subtractInto: expirationTimestamp adds the stored difference back
        // (1000 plus 500 gives 1500), and the other fields are resolved by TradingUtils with the
        // delta's value before the current one. Throws ClassCastException if bto is not an
        // AlertTemplateTO.
        final AlertTemplateTO that = (AlertTemplateTO) bto;
        this.alertType = (AlertTypeEnum) TradingUtils.mergeChanged(that.alertType, this.alertType);
        this.conditions = (ListTO) TradingUtils.mergeChanged(that.conditions, this.conditions);
        this.conditionsLogic = (BooleanOperatorEnum) TradingUtils.mergeChanged(that.conditionsLogic, this.conditionsLogic);
        this.description = TradingUtils.firstNonNull(that.description, this.description);
        this.expirationTimestamp += that.expirationTimestamp;
        this.expression = TradingUtils.firstNonNull(that.expression, this.expression);
        this.notificationTypes = (ListTO) TradingUtils.mergeChanged(that.notificationTypes, this.notificationTypes);
    }

    @Override
    public String toString() {
        return "AlertTemplateTO(super=" + super.toString() + ", alertType=" + this.alertType +
                ", conditionsLogic=" + this.conditionsLogic + ", conditions=" +
                this.conditions + ", expression=" + this.expression +
                ", notificationTypes=" + this.notificationTypes + ", expirationTimestamp=" +
                this.expirationTimestamp + ", description=" + this.description +
                ")";
    }

    @Override
    public void subtractInto(final TransferObject left, final TransferObject right) {
        // Fills right with the change from left to this; a null left copies each field as is,
        // which is how copy(null) yields a full duplicate.
        super.subtractInto(left, right);
        final AlertTemplateTO result = (AlertTemplateTO) right;
        final AlertTemplateTO lt = (AlertTemplateTO) left;
        // Enum and list fields go through getChangeBetween and strings through getIfChanged, each
        // with the old value first.
        result.alertType = lt != null ? (AlertTypeEnum) TradingUtils.getChangeBetween(lt.alertType, this.alertType) : this.alertType;
        result.conditions = lt != null ? (ListTO) TradingUtils.getChangeBetween(lt.conditions, this.conditions) : this.conditions;
        result.conditionsLogic = lt != null ? (BooleanOperatorEnum) TradingUtils.getChangeBetween(lt.conditionsLogic, this.conditionsLogic) : this.conditionsLogic;
        result.description = lt != null ? TradingUtils.getIfChanged(lt.description, this.description) : this.description;
        // For example, an expiry of 1500 against an earlier 1000 stores 500, the amount applyDiff
        // adds back.
        result.expirationTimestamp = lt != null ? this.expirationTimestamp - lt.expirationTimestamp : this.expirationTimestamp;
        result.expression = lt != null ? TradingUtils.getIfChanged(lt.expression, this.expression) : this.expression;
        result.notificationTypes = lt != null ? (ListTO) TradingUtils.getChangeBetween(lt.notificationTypes, this.notificationTypes) : this.notificationTypes;
    }
}
