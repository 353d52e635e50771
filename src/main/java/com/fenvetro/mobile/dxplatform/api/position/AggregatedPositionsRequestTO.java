/*
 * Request message with no fields of its own. Equality, hashing, copying and printing rest entirely
 * on the inherited state of BaseTransferObject.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class AggregatedPositionsRequestTO extends BaseTransferObject {
    static {
        // Validates a throwaway instance once while the class initialises; nothing is stored.
        new AggregatedPositionsRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregatedPositionsRequestTO)) return false;
        final AggregatedPositionsRequestTO other = (AggregatedPositionsRequestTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        return true;
    }

    public AggregatedPositionsRequestTO() {
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // With no fields, the hash depends only on the inherited validated flag: 59 + 1 = 60 when
        // it is true, and 59 when it is false.
        result = result * PRIME + (validated ? 1 : 0);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // checkState runs first. The inherited subtractInto does the copying, as this class adds
        // no fields to diff.
        checkState();
        AggregatedPositionsRequestTO result = new AggregatedPositionsRequestTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AggregatedPositionsRequestTO(super=");
        return StringUtils.concat(sb, super.toString(), ")");
    }
}
