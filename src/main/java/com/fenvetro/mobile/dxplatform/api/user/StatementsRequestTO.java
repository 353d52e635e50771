/*
 * Declares a request message with no fields of its own, so it writes and reads only what the base
 * class does. Equality rests entirely on the base class's equals, the hash is 59 or 60 depending
 * on validated, and copy goes through the inherited subtractInto. The class is marked deprecated.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.util.Objects;

@Deprecated
public class StatementsRequestTO extends BaseTransferObject {

    static {
        (new StatementsRequestTO()).validate();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof StatementsRequestTO)) {
            return false;
        } else {
            StatementsRequestTO tmpl = (StatementsRequestTO) arg;
            Objects.requireNonNull(tmpl);
            return super.equals(arg);
        }
    }

    @Override
    public int hashCode() {
        // Yields 59 when validated is false and 60 when it is true, since there are no fields of
        // its own to mix in.
        return 59 + (validated ? 1 : 0);
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        StatementsRequestTO dst = new StatementsRequestTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("StatementsRequestTO(super=");
        return StringUtils.concat(builder, super.toString(), ")");
    }
}
