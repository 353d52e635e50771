/*
 * Response message holding one transfer error, read, written, diffed and copied with the same
 * steps as the other transfer objects here.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Account change response.
 */
public class AccountChangeResponseTO extends BaseTransferObject {

    /**
     * Transfer error.
     */
    public ErrorTO error;

    /**
     * Account change response.
     */
    public AccountChangeResponseTO() {
        // New responses start from ErrorTO.EMPTY instead of null, so toString, equals and validate
        // see a non-null error until readFields or applyDiff replaces it.
        error = ErrorTO.EMPTY;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The error is the only field and is read back as a nested object, in the order
        // writeFields wrote it.
        error = (ErrorTO) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter msg) throws IOException {
        super.writeFields(msg);
        msg.writeMessage(error);
    }


    @Override
    public void applyDiff(BaseTransferObject b) {
        AccountChangeResponseTO updated = (AccountChangeResponseTO) b;
        // The incoming error goes first and the current one second into TradingUtils.mergeChanged.
        error = (ErrorTO) TradingUtils.mergeChanged(updated.error, this.error);
    }


    @Override
    public void subtractInto(TransferObject changes, TransferObject delta) {
        super.subtractInto(changes, delta);
        AccountChangeResponseTO d2 = (AccountChangeResponseTO) delta;
        AccountChangeResponseTO c2 = (AccountChangeResponseTO) changes;
        // A null baseline puts the whole current error in the delta; otherwise the delta gets
        // TradingUtils.getChangeBetween of the two.
        d2.error = (c2 != null) ? (ErrorTO) TradingUtils.getChangeBetween(c2.error, this.error) : this.error;
    }

    @Override
    public TransferObject copy(TransferObject b) {
        checkState();
        AccountChangeResponseTO d = new AccountChangeResponseTO();
        // With a null b, the result's error is this object's own error reference.
        subtractInto(b, d);
        return d;
    }


    @Override
    public String toString() {
        // The field prints under the label errorTO.
        return "AccountChangeResponseTO(super=" + super.toString() + ", errorTO=" + this.error + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountChangeResponseTO)) return false;
        final AccountChangeResponseTO other = (AccountChangeResponseTO) o;
        if (!super.equals(o)) return false;
        final Object this$error = this.error;
        final Object other$error = other.error;
        if (this$error == null ? other$error != null : !this$error.equals(other$error)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        final Object $error = this.error;
        result = result * PRIME + ($error == null ? 0 : $error.hashCode());
        return result;
    }

    static {
        // Class loading validates one default-constructed response.
        new AccountChangeResponseTO().validate();
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The error is validated only after super.validate returns true.
            if (this.error instanceof TransferObject) this.error.validate();
            return true;
        }
        return false;
    }
}
