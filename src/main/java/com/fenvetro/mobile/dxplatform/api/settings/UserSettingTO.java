/*
 * A base setting that holds one string value and is the parent of PushNotificationSettingTO. copy
 * is routed through the overridable copySetting, and equals is guarded by canEqual, so a subclass
 * can keep equality symmetric. The value is the only field written to the stream, with no version
 * check.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class UserSettingTO extends BaseTransferObject {
    public String value = "";

    // A default instance is validated when the class is loaded.
    static {
        new UserSettingTO().validate();
    }

    /**
     * Returns a new UserSettingTO holding this value minus the given setting; a subclass overrides
     * it to build its own type, and copy calls it.
     */
    public UserSettingTO copySetting(TransferObject minus) {
        checkState();
        UserSettingTO result = new UserSettingTO();
        subtractInto(minus, result);
        return result;
    }

    // equals() has already checked that the other object is a UserSettingTO.
    public boolean canEqual(final Object other) {
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserSettingTO)) {
            return false;
        }
        final UserSettingTO other = (UserSettingTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object thisValue = this.value;
        final Object otherValue = other.value;
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = (this.validated ? 1 : 0) + prime;
        final Object thisValue = this.value;
        result = result * prime + (thisValue == null ? 0 : thisValue.hashCode());
        return result;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.value = in.readString();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeString(this.value);
    }

    @Override
    public void applyDiff(BaseTransferObject mergeSource) {
        // mergeSource must be a UserSettingTO or the cast throws; firstNonNull gets the incoming
        // value first and the current value second.
        UserSettingTO msg = (UserSettingTO) mergeSource;
        this.value = TradingUtils.firstNonNull(msg.value, this.value);
    }

    @Override
    public String toString() {
        return StringUtils.concat(
                StringBuilders.create("UserSettingTO(super=").append(super.toString()).append(", value="),
                this.value,
                ")"
        );
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject result) {
        super.subtractInto(other, result);
        UserSettingTO r = (UserSettingTO) result;
        UserSettingTO o = (UserSettingTO) other;
        // A null other copies the value as is; otherwise the value becomes getIfChanged of other's
        // value and this one.
        r.value = other != null ? TradingUtils.getIfChanged(o.value, this.value) : this.value;
    }

    @Override
    public TransferObject copy(TransferObject minus) {
        return this.copySetting(minus);
    }
}
