/*
 * Defines the BUY and SELL operation constants on BaseEnum and resolves wire ordinals back to
 * them.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderOperationEnum extends BaseEnum {
    public static final OrderOperationEnum BUY;
    public static final OrderOperationEnum SELL;
    public static final List<OrderOperationEnum> VALUES = new ArrayList<>();

    public OrderOperationEnum(final String name, final int ordinal) {
        super(name, ordinal);
    }

    public OrderOperationEnum() {
    }

    /**
     * BUY has ordinal 0 and SELL has 1, matching their positions in VALUES, so fromOrdinal(1)
     * returns SELL. Any other value yields a new "<Unknown>" instance with that ordinal.
     */
    @Override
    public BaseEnum fromOrdinal(final int ordinal) {
        return ordinal >= 0 && ordinal < ((ArrayList) VALUES).size() ? (BaseEnum) VALUES.get(ordinal) : new OrderOperationEnum("<Unknown>", ordinal);
    }

    static {
        HashMap enumMap = new HashMap();
        BUY = new OrderOperationEnum("BUY", 0);
        SELL = new OrderOperationEnum("SELL", 1);
        enumMap.put("BUY", BUY);
        VALUES.add(BUY);
        enumMap.put("SELL", SELL);
        VALUES.add(SELL);
    }
}
