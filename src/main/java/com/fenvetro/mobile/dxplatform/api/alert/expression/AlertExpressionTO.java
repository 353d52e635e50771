/*
 * Abstract root of the alert expression nodes. It adds no fields and bases equality on the base
 * class plus a canEqual handshake, so subclasses can refuse to equal nodes of other types.
 * hashCode and toString draw only on the validated flag and the base class.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;

public abstract class AlertExpressionTO extends BaseTransferObject {
    public AlertExpressionTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlertExpressionTO)) {
            return false;
        } else {
            AlertExpressionTO other = (AlertExpressionTO) o;
            // Asks the other object's canEqual with this, so a subclass that narrows canEqual
            // makes the comparison fail from either side.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean canEqual(Object other) {
        // Accepts any object here; subclasses override it to accept only their own type.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 59 + (this.validated ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AlertExpressionTO(super=");
        return StringUtils.concat(sb, super.toString(), ")");
    }
}
