/*
 * Request transfer object with no fields of its own, so its methods cover only copying, hashing,
 * equality and text on top of BaseTransferObject.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class OrderGroupsRequestTO extends BaseTransferObject {
    /**
     * Builds a new instance through subtractInto against transferObject; with no fields here, only
     * the base class's state takes part.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        OrderGroupsRequestTO newInstance = new OrderGroupsRequestTO();
        subtractInto(transferObject, newInstance);
        return newInstance;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // The hash depends only on validated: 60 when validated, 59 otherwise.
        int result = PRIME + (validated ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Any OrderGroupsRequestTO instance passes this check; after that, the base class's equals
        // decides.
        if (!(other instanceof OrderGroupsRequestTO)) return false;
        if(!super.equals(other)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Joins the prefix, the base class's text and the closing parenthesis.
        return StringUtils.concat(StringBuilders.create("OrderGroupsRequestTO(super="), super.toString(), ")");
    }

    static {
        // Runs at class initialization, validating an instance that is then discarded.
        new OrderGroupsRequestTO().validate();
    }
}
