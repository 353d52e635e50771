/*
 * Defines a field-less request message with one shared static instance, which a static initializer
 * validates when the class loads. It serializes only base fields, equality falls back to the base
 * class, and the hash depends only on validated. copy still builds a fresh instance rather than
 * returning the shared one.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.util.Objects;

public class UserInfoRequestTO extends BaseTransferObject {

    /**
     * This is created before the static block runs because static initializers execute in textual
     * order; moving the block above this line would call validate on null.
     */
    public static final UserInfoRequestTO instance = new UserInfoRequestTO();

    static {
        (UserInfoRequestTO.instance).validate();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof UserInfoRequestTO)) {
            return false;
        } else {
            UserInfoRequestTO tmpl = (UserInfoRequestTO) arg;
            Objects.requireNonNull(tmpl);
            return super.equals(arg);
        }
    }

    @Override
    public int hashCode() {
        // Yields 59 when validated is false and 60 when it is true.
        return 59 + (validated ? 1 : 0);
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        UserInfoRequestTO dst = new UserInfoRequestTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("UserInfoRequestTO(super=");
        return StringUtils.concat(builder, super.toString(), ")");
    }
}
