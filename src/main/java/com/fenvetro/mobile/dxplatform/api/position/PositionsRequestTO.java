/*
 * Represents a request for positions that has no fields of its own; equality, hashing and text
 * come from the base class and its validated flag.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class PositionsRequestTO extends BaseTransferObject {
    // static constructors
    static {
        // Validates a throwaway instance once at class load.
        new PositionsRequestTO().validate();
    }

    // public constructors
    public PositionsRequestTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionsRequestTO)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With no fields to fold in, the hash is 59 or 60, depending only on the validated flag.
        int result = PRIME + (this.validated ? 1 : 0);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // Relies on the inherited subtractInto, since this class declares no fields to diff.
        checkState();
        PositionsRequestTO changes = new PositionsRequestTO();
        subtractInto(base, changes);
        return changes;
    }

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("PositionsRequestTO(super="), super.toString(), ")");
    }
}
