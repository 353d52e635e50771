/*
 * Carries a single ErrorTO as a response transfer object, with the same compare, hash, validate,
 * serialize, merge and diff methods as the request. The error is written as one object with no
 * protocol-version check and starts as ErrorTO.EMPTY rather than null. copy checks state, then
 * fills a new instance through subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class UpdateUserSettingsResponseTO extends BaseTransferObject {
    public ErrorTO error = ErrorTO.EMPTY;

    // A default instance is validated when the class is loaded.
    static {
        new UpdateUserSettingsResponseTO().validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdateUserSettingsResponseTO)) {
            return false;
        }
        final UpdateUserSettingsResponseTO other = (UpdateUserSettingsResponseTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        final Object thisError = this.error;
        final Object otherError = other.error;
        if (thisError == null ? otherError != null : !thisError.equals(otherError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = (this.validated ? 1 : 0) + prime;
        final Object thisError = this.error;
        result = result * prime + (thisError == null ? 0 : thisError.hashCode());
        return result;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        }
        if (this.error instanceof TransferObject) {
            this.error.validate();
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.error = (ErrorTO) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
    }

    @Override
    public void applyDiff(BaseTransferObject mergeSource) {
        UpdateUserSettingsResponseTO msg = (UpdateUserSettingsResponseTO) mergeSource;
        this.error = (ErrorTO) TradingUtils.mergeChanged(msg.error, this.error);
    }

    @Override
    public String toString() {
        return StringBuilders.create("UpdateUserSettingsResponseTO(super=")
                .append(super.toString())
                .append(", error=")
                .append(this.error)
                .append(")")
                .toString();
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject result) {
        super.subtractInto(other, result);
        UpdateUserSettingsResponseTO r = (UpdateUserSettingsResponseTO) result;
        UpdateUserSettingsResponseTO o = (UpdateUserSettingsResponseTO) other;
        r.error = other != null ? (ErrorTO) TradingUtils.getChangeBetween(o.error, this.error) : this.error;
    }

    @Override
    public TransferObject copy(TransferObject minus) {
        checkState();
        UpdateUserSettingsResponseTO result = new UpdateUserSettingsResponseTO();
        subtractInto(minus, result);
        return result;
    }
}
