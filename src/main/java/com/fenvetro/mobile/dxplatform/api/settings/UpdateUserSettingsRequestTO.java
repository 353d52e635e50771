/*
 * Carries a list of UserSettingWrapperTO entries as a request transfer object, with comparison,
 * hashing, validation, serialization, merge and diff methods. The list is the only field and is
 * written as one object with no protocol-version check, so every version sees the same layout.
 * copy checks state, then fills a new instance through subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class UpdateUserSettingsRequestTO extends BaseTransferObject {
    /**
     * Starts as the shared ListTO.EMPTY instance; the cast is unchecked because generic types are
     * erased at runtime.
     */
    public ListTO<UserSettingWrapperTO> settings = (ListTO<UserSettingWrapperTO>) ListTO.EMPTY;

    // A default instance is validated when the class is loaded.
    static {
        new UpdateUserSettingsRequestTO().validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdateUserSettingsRequestTO)) {
            return false;
        }
        final UpdateUserSettingsRequestTO other = (UpdateUserSettingsRequestTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        final Object thisSettings = this.settings;
        final Object otherSettings = other.settings;
        if (thisSettings == null ? otherSettings != null : !thisSettings.equals(otherSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = (this.validated ? 1 : 0) + prime;
        final Object thisSettings = this.settings;
        result = result * prime + (thisSettings == null ? 0 : thisSettings.hashCode());
        return result;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        }
        if (this.settings instanceof TransferObject) {
            this.settings.validate();
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.settings = (ListTO<UserSettingWrapperTO>) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.settings);
    }

    @Override
    public void applyDiff(BaseTransferObject mergeSource) {
        UpdateUserSettingsRequestTO msg = (UpdateUserSettingsRequestTO) mergeSource;
        this.settings = (ListTO<UserSettingWrapperTO>) TradingUtils.mergeChanged(msg.settings, this.settings);
    }

    @Override
    public String toString() {
        return ListTextAppender.appendList(
                StringBuilders.create("UpdateUserSettingsRequestTO(super=")
                        .append(super.toString())
                        .append(", settings="),
                this.settings,
                ")"
        );
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject result) {
        super.subtractInto(other, result);
        UpdateUserSettingsRequestTO r = (UpdateUserSettingsRequestTO) result;
        UpdateUserSettingsRequestTO o = (UpdateUserSettingsRequestTO) other;
        r.settings = other != null
                ? (ListTO<UserSettingWrapperTO>) TradingUtils.getChangeBetween(o.settings, this.settings)
                : this.settings;
    }

    @Override
    public TransferObject copy(TransferObject minus) {
        checkState();
        UpdateUserSettingsRequestTO result = new UpdateUserSettingsRequestTO();
        subtractInto(minus, result);
        return result;
    }
}
