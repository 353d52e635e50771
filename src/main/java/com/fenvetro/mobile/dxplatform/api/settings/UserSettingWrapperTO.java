/*
 * Wraps one user setting for the transfer layer: a kind taken from UserSettingsEnum plus an
 * arbitrary TransferObject payload. writeFields and readFields move both fields through the
 * message stream in the same order. subtractInto and copy build a change object against an earlier
 * instance, and applyDiff folds such a change back in. hashCode and equals cover both fields, and
 * validate cascades into the nested values.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class UserSettingWrapperTO extends BaseTransferObject {

    static {
        // Runs once at class load: it builds a default instance and validates it, then discards
        // both the object and the boolean result.
        new UserSettingWrapperTO().validate();
    }

    /**
     * Defaults to the static VoidTO.VALUE rather than null, so a fresh wrapper already carries a
     * payload object.
     */
    public TransferObject data = VoidTO.VALUE;

    public UserSettingsEnum userSettingsEnum = UserSettingsEnum.UNDEFINED;

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + (this.validated ? 1 : 0);
        // Mixes in the enum's ordinal rather than its hashCode. With validated true the seed is
        // 60, so an ordinal of 1 gives 60 * 59 + 1 = 3541 before the payload step.
        result = result * PRIME + (this.userSettingsEnum == null ? 0 : this.userSettingsEnum.ordinal);
        result = result * PRIME + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserSettingWrapperTO)) {
            return false;
        }
        UserSettingWrapperTO otherT = (UserSettingWrapperTO) other;
        if (!super.equals(other)) {
            return false;
        }
        if (this.userSettingsEnum == null ? (otherT.userSettingsEnum != null) : !this.userSettingsEnum.equals(otherT.userSettingsEnum)) {
            return false;
        }
        return !(this.data == null ? (otherT.data != null) : !this.data.equals(otherT.data));
    }

    @Override
    public void readFields(TransferInput in)
            throws IOException {
        super.readFields(in);
        // Reads back in the exact order writeFields writes, payload first and then enum. Swapping
        // either side would apply a cast to the wrong object.
        this.data = (TransferObject) in.readObject();
        this.userSettingsEnum = (UserSettingsEnum) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter out)
            throws IOException {
        super.writeFields(out);
        out.writeMessage(this.data);
        out.writeMessage(this.userSettingsEnum);
    }

    @Override
    public void applyDiff(BaseTransferObject baseDelta) {
        UserSettingWrapperTO delta = (UserSettingWrapperTO) baseDelta;
        // The delta's value is passed first and the current value second. A delta of another class
        // fails at the cast above.
        this.data = TradingUtils.mergeChanged(delta.data, this.data);
        this.userSettingsEnum = (UserSettingsEnum) TradingUtils.mergeChanged(delta.userSettingsEnum, this.userSettingsEnum);
    }

    @Override
    public String toString() {
        return StringBuilders.create("UserSettingWrapperTO(super=").append(super.toString()).append(", userSettingsEnum=").append(userSettingsEnum)
                .append(", data=").append(data).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject result) {
        super.subtractInto(previous, result);
        UserSettingWrapperTO resultT = (UserSettingWrapperTO) result;
        UserSettingWrapperTO previousT = (UserSettingWrapperTO) previous;
        // With no previous object the result takes this wrapper's own references, so copy(null)
        // yields a wrapper sharing the same payload and enum instances.
        resultT.data = previousT != null ? TradingUtils.getChangeBetween(previousT.data, this.data) : this.data;
        resultT.userSettingsEnum = previousT != null ? (UserSettingsEnum) TradingUtils.getChangeBetween(previousT.userSettingsEnum, this.userSettingsEnum) : this.userSettingsEnum;
    }

    @Override
    public TransferObject copy(TransferObject delta) {
        checkState();
        UserSettingWrapperTO result = new UserSettingWrapperTO();
        subtractInto(delta, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test also skips a null payload. Nested validate results are ignored,
            // and only super.validate decides the return value.
            if (data instanceof TransferObject) {
                TransferObject transferObject = (TransferObject) data;
                transferObject.validate();
            }
            if (userSettingsEnum instanceof TransferObject) {
                TransferObject transferObject = (TransferObject) userSettingsEnum;
                transferObject.validate();
            }
            return true;
        }
        return false;
    }
}
