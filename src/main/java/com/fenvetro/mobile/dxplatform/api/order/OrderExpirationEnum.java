/*
 * Defines ten order expiration constants on BaseEnum and maps wire ordinals back to them through
 * fromOrdinal, which indexes the VALUES list.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderExpirationEnum extends BaseEnum {
    public static final OrderExpirationEnum UNDEFINED;
    public static final OrderExpirationEnum DAY;
    public static final OrderExpirationEnum GTC;
    public static final OrderExpirationEnum IOC;
    public static final OrderExpirationEnum FOK;
    public static final OrderExpirationEnum GTD;
    public static final OrderExpirationEnum SESSION;
    public static final OrderExpirationEnum FAK;
    public static final OrderExpirationEnum KEEP_REMAINDER;
    public static final OrderExpirationEnum CONDITIONAL;
    public static final List<OrderExpirationEnum> VALUES = new ArrayList<>();

    public OrderExpirationEnum(final String name, final int ordinal) {
        super(name, ordinal);
    }

    public OrderExpirationEnum() {
    }

    /**
     * The index lookup is correct only while each constant sits in VALUES at its own ordinal; for
     * example, fromOrdinal(4) returns GTC. Values outside 0 to 9 return a new "<Unknown>" instance
     * with that ordinal, and each call creates a new object.
     */
    @Override
    public BaseEnum fromOrdinal(final int ordinal) {
        return ordinal >= 0 && ordinal < ((ArrayList) VALUES).size() ? (BaseEnum) VALUES.get(ordinal) : new OrderExpirationEnum("<Unknown>", ordinal);
    }

    static {
        // Constants are created in one order but added to VALUES in name order, which here matches
        // ordinals 0 through 9, from CONDITIONAL to UNDEFINED. A new constant must take the
        // ordinal equal to its list position.
        HashMap enumMap = new HashMap();
        UNDEFINED = new OrderExpirationEnum("UNDEFINED", 9);
        DAY = new OrderExpirationEnum("DAY", 1);
        GTC = new OrderExpirationEnum("GTC", 4);
        IOC = new OrderExpirationEnum("IOC", 6);
        FOK = new OrderExpirationEnum("FOK", 3);
        GTD = new OrderExpirationEnum("GTD", 5);
        SESSION = new OrderExpirationEnum("SESSION", 8);
        FAK = new OrderExpirationEnum("FAK", 2);
        KEEP_REMAINDER = new OrderExpirationEnum("KEEP_REMAINDER", 7);
        CONDITIONAL = new OrderExpirationEnum("CONDITIONAL", 0);
        enumMap.put("CONDITIONAL", CONDITIONAL);
        VALUES.add(CONDITIONAL);
        enumMap.put("DAY", DAY);
        VALUES.add(DAY);
        enumMap.put("FAK", FAK);
        VALUES.add(FAK);
        enumMap.put("FOK", FOK);
        VALUES.add(FOK);
        enumMap.put("GTC", GTC);
        VALUES.add(GTC);
        enumMap.put("GTD", GTD);
        VALUES.add(GTD);
        enumMap.put("IOC", IOC);
        VALUES.add(IOC);
        enumMap.put("KEEP_REMAINDER", KEEP_REMAINDER);
        VALUES.add(KEEP_REMAINDER);
        enumMap.put("SESSION", SESSION);
        VALUES.add(SESSION);
        enumMap.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
    }
}
