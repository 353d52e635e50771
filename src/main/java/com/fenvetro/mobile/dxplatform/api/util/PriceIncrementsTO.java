/*
 * Wraps a list of long price increments in a transfer object so it can be serialized, validated,
 * compared and exchanged as deltas. writeFields and readFields move the list as one nested
 * message. copy with a key builds a delta through subtractInto and TradingUtils.getChangeBetween,
 * and applyDiff merges one back with mergeChanged. The shared EMPTY instance is validated once at
 * class load.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Holds a list of price increments.
 */
public class PriceIncrementsTO extends BaseTransferObject {
    /**
     * Defaults to the shared LongListTO.EMPTY rather than null, so a new instance and EMPTY start
     * out holding the same list.
     */
    public LongListTO priceIncrements = LongListTO.EMPTY;

    public static final PriceIncrementsTO EMPTY = new PriceIncrementsTO();

    static {
        EMPTY.validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PriceIncrementsTO)) {
            return false;
        }
        PriceIncrementsTO other = (PriceIncrementsTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$priceIncrements = priceIncrements;
        Object other$priceIncrements = other.priceIncrements;
        if (this$priceIncrements == null ? other$priceIncrements != null : !this$priceIncrements.equals(other$priceIncrements)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The cast accepts only a LongListTO, so a different object at this position in the stream
        // throws ClassCastException.
        priceIncrements = (LongListTO) input.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        Object $priceIncrements = priceIncrements;
        result = result * 59 + ($priceIncrements == null ? 0 : $priceIncrements.hashCode());
        // The hash is 59 or 60 from the inherited validated flag, times 59, plus the list's hash.
        // A null list adds 0.
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        PriceIncrementsTO _dst = new PriceIncrementsTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        }
        // Runs only when super.validate passes. The nested result is ignored, and true is
        // returned.
        if (priceIncrements instanceof TransferObject)
            ((TransferObject) priceIncrements).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(priceIncrements);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        PriceIncrementsTO o = (PriceIncrementsTO) _o;
        // The delta's list goes first and the current list second, mirroring the argument order in
        // subtractInto.
        priceIncrements = (LongListTO) TradingUtils.mergeChanged(o.priceIncrements, priceIncrements);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("PriceIncrementsTO(super=");
        // The list prints through its own toString, and the closing parenthesis is added
        // separately.
        sb.append(super.toString()).append(", priceIncrements=").append(priceIncrements);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        PriceIncrementsTO dst = (PriceIncrementsTO) target;
        PriceIncrementsTO src = (PriceIncrementsTO) key;
        // With a null key, the copy shares the list reference. Otherwise the key's list is passed
        // first to getChangeBetween.
        dst.priceIncrements = src != null ? (LongListTO) TradingUtils.getChangeBetween(src.priceIncrements, priceIncrements) : priceIncrements;
    }
}
