/*
 * Carries a request with no fields of its own, so equality, hashing, copy and text form depend
 * only on the base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class QuotesCacheRequestTO extends BaseTransferObject {

    static {
        // Builds and validates a throwaway instance once at class load; nothing keeps it.
        new QuotesCacheRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QuotesCacheRequestTO))
            return false;
        var other = (QuotesCacheRequestTO) o;
        if (!other.canEqual(this))
            return false;
        return super.equals(o);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QuotesCacheRequestTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With no fields, the hash is one of two values, 59 or 60, chosen by the validated flag.
        return PRIME + (this.validated ? 1 : 0);
    }

    @Override
    public TransferObject copy(TransferObject other) {
        // copy relies on the inherited subtractInto, since this class adds no fields to fill.
        checkState();
        QuotesCacheRequestTO into = new QuotesCacheRequestTO();
        subtractInto(other, into);
        return into;
    }

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("QuotesCacheRequestTO(super="), super.toString(), ")");
    }
}
