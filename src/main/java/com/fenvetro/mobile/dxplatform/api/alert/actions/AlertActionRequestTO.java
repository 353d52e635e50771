/*
 * Describes one alert action request: the action type, an alert template, the alert's numeric id
 * and the account it belongs to. writeFields sends accountKey, alertActionType, alertId and
 * alertTemplateTO in that order and readFields reads them in the same order, which differs from
 * the declaration and toString order. copy and subtractInto build a per-field change against a
 * base, using TradingUtils.getChangeBetween for the object fields and plain subtraction for the
 * id. applyDiff reverses this by merging the object fields with mergeChanged and adding the id
 * back.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTemplateTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AlertActionRequestTO extends BaseTransferObject {
    public AlertActionEnum alertActionType = AlertActionEnum.UNDEFINED;
    public AlertTemplateTO alertTemplateTO = AlertTemplateTO.EMPTY;
    /**
     * Handled as a number in diffs: subtractInto subtracts the base id and applyDiff adds it back.
     */
    public long alertId;
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    public AlertActionRequestTO() {
    }

    static {
        // Runs validate on a default instance at class load; an exception there would fail class
        // initialization.
        new AlertActionRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlertActionRequestTO)) {
            return false;
        } else {
            AlertActionRequestTO other = (AlertActionRequestTO) o;
            // Base class fields are compared first, then the fields in declaration order; alertId
            // is compared by value, the others with null-aware equals.
            if (!super.equals(o)) {
                return false;
            } else {
                Object this$alertActionType = this.alertActionType;
                Object other$alertActionType = other.alertActionType;
                if (this$alertActionType == null ? other$alertActionType != null : !this$alertActionType.equals(other$alertActionType)) {
                    return false;
                } else {
                    Object this$alertTemplateTO = this.alertTemplateTO;
                    Object other$alertTemplateTO = other.alertTemplateTO;
                    if (this$alertTemplateTO == null ? other$alertTemplateTO != null : !this$alertTemplateTO.equals(other$alertTemplateTO)) {
                        return false;
                    } else if (this.alertId != other.alertId) {
                        return false;
                    } else {
                        Object this$accountKey = this.accountKey;
                        Object other$accountKey = other.accountKey;
                        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads in the same order writeFields writes; changing the order on one side alone would
        // misread the stream.
        this.accountKey = (AccountKeyTO) in.readObject();
        this.alertActionType = (AlertActionEnum) in.readObject();
        this.alertId = in.readLong();
        this.alertTemplateTO = (AlertTemplateTO) in.readObject();
    }

    @Override
    public int hashCode() {
        int result = 59 + (this.validated ? 1 : 0);
        // The action type adds its ordinal rather than its hashCode, so MODIFY contributes 2.
        result = result * 59 + (this.alertActionType == null ? 0 : this.alertActionType.ordinal);
        result = result * 59 + (this.alertTemplateTO == null ? 0 : this.alertTemplateTO.hashCode());
        // Folds the 64-bit id into 32 bits by XOR of its halves. Example: alertId = 2^32 + 5 gives
        // (2^32 + 5) ^ 1 = 2^32 + 4, which the int cast cuts to 4.
        result = result * 59 + (int) (this.alertId ^ this.alertId >>> 32);
        result = result * 59 + (this.accountKey == null ? 0 : this.accountKey.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject original) {
        // With a null original the copy holds this object's field values; otherwise it holds the
        // change from original.
        checkState();
        AlertActionRequestTO copy = new AlertActionRequestTO();
        this.subtractInto(original, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Null fields fail instanceof and are skipped.
            if (this.accountKey instanceof TransferObject) ((TransferObject) this.accountKey).validate();

            if (this.alertActionType instanceof TransferObject) ((TransferObject) this.alertActionType).validate();

            if (this.alertTemplateTO instanceof TransferObject) ((TransferObject) this.alertTemplateTO).validate();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.accountKey);
        out.writeMessage(this.alertActionType);
        out.writeLong(this.alertId);
        out.writeMessage(this.alertTemplateTO);
    }

    // Merges the fields of the given object into this one; the id is added up
    @Override
    public void applyDiff(BaseTransferObject add) {
        AlertActionRequestTO addCasted = (AlertActionRequestTO) add;
        this.accountKey = (AccountKeyTO) TradingUtils.mergeChanged(addCasted.accountKey, this.accountKey);
        this.alertActionType = (AlertActionEnum) TradingUtils.mergeChanged(addCasted.alertActionType, this.alertActionType);
        // Example: a base id of 5 plus a diff of 7 gives 12, the id the diff was taken from; long
        // overflow wraps in both directions, so the round trip still holds.
        this.alertId += addCasted.alertId;
        this.alertTemplateTO = (AlertTemplateTO) TradingUtils.mergeChanged(addCasted.alertTemplateTO, this.alertTemplateTO);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AlertActionRequestTO(super=");
        sb.append(super.toString());
        sb.append(", alertActionType=");
        sb.append(this.alertActionType);
        sb.append(", alertTemplateTO=");
        sb.append(this.alertTemplateTO);
        sb.append(", alertId=");
        sb.append(this.alertId);
        sb.append(", accountKey=");
        sb.append(this.accountKey);
        sb.append(")");
        return sb.toString();
    }

    // Fills "into" with the change from "substract" to this object; without a base the fields are taken as they are
    @Override
    public void subtractInto(TransferObject substract, TransferObject into) {
        // Base class fields are handled first. The id difference is this minus the base, e.g. 12 -
        // 5 = 7; without a base the raw id is copied.
        super.subtractInto(substract, into);
        ((AlertActionRequestTO) into).accountKey = null != substract ? (AccountKeyTO) TradingUtils.getChangeBetween(((AlertActionRequestTO) substract).accountKey, this.accountKey) : this.accountKey;
        ((AlertActionRequestTO) into).alertActionType = null != substract ? (AlertActionEnum) TradingUtils.getChangeBetween(((AlertActionRequestTO) substract).alertActionType, this.alertActionType) : this.alertActionType;
        ((AlertActionRequestTO) into).alertId = null != substract ? this.alertId - ((AlertActionRequestTO) substract).alertId : this.alertId;
        ((AlertActionRequestTO) into).alertTemplateTO = null != substract ? (AlertTemplateTO) TradingUtils.getChangeBetween(((AlertActionRequestTO) substract).alertTemplateTO, this.alertTemplateTO) : this.alertTemplateTO;
    }
}
