/*
 * Request object with no fields of its own, so its wire form, equality and diffing all come from
 * the base transfer object.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.util.Objects;

import app.core.TransferObject;

public class StudiesRequest extends BaseTransferObject {
    public StudiesRequest() {
        super();
    }

    static {
        StudiesRequest __defaultInstance = new StudiesRequest();
        __defaultInstance.validate();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StudiesRequest)) return false;
        final StudiesRequest other = (StudiesRequest) o;
        Objects.requireNonNull(other);
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Only the validated flag feeds the hash: 1*59+1 gives 60 once validated, and 1*59+0 gives
        // 59 before.
        result = result * PRIME + (validated ? 1 : 0);
        return result;
    }

    @Override
    public TransferObject copy(final TransferObject that) {
        checkState();
        // subtractInto is not overridden in this class, so the copy holds only what the base
        // class's subtractInto puts into target.
        StudiesRequest target = new StudiesRequest();
        subtractInto(that, target);
        return target;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("StudiesRequest(super=");
        result.append(super.toString());
        result.append(")");
        return result.toString();
    }
}
