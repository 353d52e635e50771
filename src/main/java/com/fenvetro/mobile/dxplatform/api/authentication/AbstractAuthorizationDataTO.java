/*
 * Base type for the authorization payloads a login request can carry, with no fields of its own.
 * DEFAULT is a single shared instance that is validated at class load. copy delegates to
 * deltaFrom, so overriding deltaFrom also changes what copy returns.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.TransferObject;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(callSuper = true)
@NoArgsConstructor
public class AbstractAuthorizationDataTO extends BaseTransferObject {
    public static final AbstractAuthorizationDataTO DEFAULT = new AbstractAuthorizationDataTO();

    static {
        DEFAULT.validate();
    }

    public AbstractAuthorizationDataTO deltaFrom(TransferObject base) {
        checkState();
        AbstractAuthorizationDataTO delta = new AbstractAuthorizationDataTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AbstractAuthorizationDataTO)) {
            return false;
        }
        // Asks the other object whether it accepts this class. A plain instance compared with a
        // CoreSSOTokenTO fails here, because CoreSSOTokenTO.canEqual requires its own type.
        if (!((AbstractAuthorizationDataTO) o).canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 59 or 60, depending only on the inherited validated flag.
        return 59 + (validated ? 1 : 0);
    }

    @Override
    public TransferObject copy(TransferObject base) { return deltaFrom(base); }

    public boolean canEqual(final Object other) {
        return true;
    }
}
