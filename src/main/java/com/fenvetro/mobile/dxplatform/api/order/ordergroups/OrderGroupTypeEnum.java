/*
 * Enumeration-style type built on BaseEnum with five shared constants, ordinals 0 to 4. VALUES
 * lists them in ordinal order so that fromOrdinal can find a constant by list index.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderGroupTypeEnum extends BaseEnum {

    public static final OrderGroupTypeEnum IF_THEN;
    public static final OrderGroupTypeEnum IF_THEN_OCO;
    public static final OrderGroupTypeEnum OCO;
    public static final OrderGroupTypeEnum SINGLE;
    public static final OrderGroupTypeEnum UNKNOWN;


    /**
     * Filled in the static block; list index n holds the constant with ordinal n.
     */
    public static final List<OrderGroupTypeEnum> VALUES;

    public OrderGroupTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public OrderGroupTypeEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // An ordinal in range returns the shared constant, e.g. 2 gives OCO. Any other value, such
        // as -1 or 7, builds a new instance named <Unknown> with that ordinal, which is a
        // different object from UNKNOWN (ordinal 4).
        return ordinal >= 0 && ordinal < VALUES.size() ? VALUES.get(ordinal) : new OrderGroupTypeEnum("<Unknown>", ordinal);
    }


    static {
        // Each constant is appended right after it is created, with ordinals rising from 0. A new
        // constant must take the next ordinal and be appended in the same order, or fromOrdinal
        // would return the wrong entry.
        VALUES = new ArrayList<>();
        Map<String,OrderGroupTypeEnum> map = new HashMap<>();
        IF_THEN = new OrderGroupTypeEnum("IF_THEN", 0);
        map.put("IF_THEN", IF_THEN);
        VALUES.add(IF_THEN);
        IF_THEN_OCO = new OrderGroupTypeEnum("IF_THEN_OCO", 1);
        map.put("IF_THEN_OCO", IF_THEN_OCO);
        VALUES.add(IF_THEN_OCO);
        OCO = new OrderGroupTypeEnum("OCO", 2);
        map.put("OCO", OCO);
        VALUES.add(OCO);
        SINGLE = new OrderGroupTypeEnum("SINGLE", 3);
        map.put("SINGLE", SINGLE);
        VALUES.add(SINGLE);
        UNKNOWN = new OrderGroupTypeEnum("UNKNOWN", 4);
        map.put("UNKNOWN", UNKNOWN);
        VALUES.add(UNKNOWN);
    }
}
