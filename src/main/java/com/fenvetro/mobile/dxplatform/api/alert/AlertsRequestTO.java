/*
 * Models a request message with no fields of its own. Equality reduces to the type check plus
 * base-class equality, the hash depends only on the validated flag, and copy runs checkState
 * before filling a new instance through subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.TransferObject;

public class AlertsRequestTO extends BaseTransferObject {
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertsRequestTO)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        return result;
    }

    static {
        // Builds a throwaway instance and calls validate on it when the class loads.
        new AlertsRequestTO().validate();
    }

    @Override
    public TransferObject copy(final TransferObject base) {
        checkState();
        final AlertsRequestTO copy = new AlertsRequestTO();
        this.subtractInto(base, copy);
        return copy;
    }

    @Override
    public String toString() {
        return "AlertsRequestTO(super=" + super.toString() + ")";
    }
}
