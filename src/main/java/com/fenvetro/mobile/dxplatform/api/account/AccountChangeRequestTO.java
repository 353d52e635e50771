/*
 * Request message carrying one account key, with the delta steps shared by these transfer objects:
 * subtractInto builds a delta against a baseline, applyDiff merges a received delta back, and copy
 * runs subtractInto against the given baseline into a fresh object.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Account change request message.
 */
public class AccountChangeRequestTO extends BaseTransferObject {
    /**
     * Unique Account Key.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    /**
     * Account change request message.
     */
    public AccountChangeRequestTO() {
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads the key as a nested object, the one field that writeFields writes.
        accountKey = (AccountKeyTO) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter msg) throws IOException {
        super.writeFields(msg);
        msg.writeMessage(accountKey);
    }


    @Override
    public void applyDiff(BaseTransferObject b) {
        AccountChangeRequestTO updated = (AccountChangeRequestTO) b;
        // The update's key is passed first and the current key second to
        // TradingUtils.mergeChanged, whose result replaces the field.
        accountKey = (AccountKeyTO) TradingUtils.mergeChanged(updated.accountKey, this.accountKey);
    }


    @Override
    public void subtractInto(TransferObject changes, TransferObject delta) {
        super.subtractInto(changes, delta);
        AccountChangeRequestTO d2 = (AccountChangeRequestTO) delta;
        AccountChangeRequestTO c2 = (AccountChangeRequestTO) changes;
        // With no baseline the delta holds the current key itself; otherwise it holds
        // TradingUtils.getChangeBetween of the baseline and current keys.
        d2.accountKey = (c2 != null) ? (AccountKeyTO) TradingUtils.getChangeBetween(c2.accountKey, this.accountKey) : this.accountKey;
    }

    @Override
    public TransferObject copy(TransferObject b) {
        // checkState runs before anything is built, and copy(null) reaches the no-baseline branch
        // of subtractInto.
        checkState();
        AccountChangeRequestTO d = new AccountChangeRequestTO();
        subtractInto(b, d);
        return d;
    }


    @Override
    public String toString() {
        return "AccountChangeRequestTO(super=" + super.toString() + ", accountKey=" + this.accountKey + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountChangeRequestTO)) return false;
        final AccountChangeRequestTO other = (AccountChangeRequestTO) o;
        if (!super.equals(o)) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The validated flag is mixed in first, then the key's hash (or 0 for a null key), with
        // each step multiplied by 59.
        result = result * PRIME + (validated ? 1 : 0);
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        return result;
    }

    static {
        // Validates a fresh instance when the class is loaded.
        new AccountChangeRequestTO().validate();
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The nested key is validated only when super.validate succeeds.
            if (this.accountKey instanceof TransferObject) this.accountKey.validate();
            return true;
        }
        return false;
    }
}
