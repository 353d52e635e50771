/*
 * Names the boolean operators AND and OR as BaseEnum constants and maps an ordinal back to one of
 * them through values, which the static block fills in ordinal order.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BooleanOperatorEnum extends BaseEnum {
    /**
     * Declared before the constants so the static block can fill it.
     */
    public static final List<BooleanOperatorEnum> values = new ArrayList();
    public static final BooleanOperatorEnum OR = new BooleanOperatorEnum("OR", 1);
    public static final BooleanOperatorEnum AND = new BooleanOperatorEnum("AND", 0);

    public BooleanOperatorEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public BooleanOperatorEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int id) {
        // Example: 0 gives AND and 1 gives OR; 2 or any negative id gives a fresh "<Unknown>"
        // instance.
        return (BaseEnum)(0 <= id && id < values.size() ? values.get(id) : new BooleanOperatorEnum("<Unknown>", id));
    }

    static {
        // The name map is filled but not kept
        HashMap<String, BooleanOperatorEnum> byName = new HashMap<>();
        byName.put("AND", AND);
        values.add(AND);
        byName.put("OR", OR);
        values.add(OR);
    }
}
