/*
 * Defines an enumeration type with exactly one constant, VALUE at ordinal 0, which is also the
 * only entry in VALUES.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Messages;

public final class VoidTO extends BaseEnum {
    public static final List<VoidTO> VALUES;
    public static final VoidTO VALUE;

    static {
        VALUES = new ArrayList<>();
        HashMap<String, VoidTO> classValuesByName = new HashMap<>();

        VALUE = new VoidTO("VALUE", 0);
        classValuesByName.put("VALUE", VALUE);
        VALUES.add(VALUE);

    }

    public VoidTO(String name, int ord) {
        super(name, ord);
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        BaseEnum v = VALUE;

        // Any ordinal other than 0 throws IllegalArgumentException, since VALUE is the only
        // constant.
        if (v.ordinal != ordinal) {
            throw new IllegalArgumentException(Messages.format("Unexpected ordinal: ", ordinal));
        } else {
            return v;
        }
    }

    public VoidTO() {
    }
}
