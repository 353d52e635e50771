/*
 * Defines two market type constants on BaseEnum and maps wire ordinals back to them through
 * fromOrdinal.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MarketTypeEnum extends BaseEnum {
    public static final MarketTypeEnum DEFAULT;
    public static final MarketTypeEnum AT_BEST;
    public static final List<MarketTypeEnum> VALUES = new ArrayList<>();

    public MarketTypeEnum(final String name, final int ordinal) {
        super(name, ordinal);
    }

    public MarketTypeEnum() {
    }

    /**
     * Looks up by list index, which works because each constant sits in VALUES at its own ordinal:
     * AT_BEST at 0, DEFAULT at 1. Any other value, such as 2 or -1, yields a new "<Unknown>"
     * instance carrying that ordinal.
     */
    @Override
    public BaseEnum fromOrdinal(final int ordinal) {
        return ordinal >= 0 && ordinal < ((ArrayList) VALUES).size() ? (BaseEnum) VALUES.get(ordinal) : new MarketTypeEnum("<Unknown>", ordinal);
    }

    static {
        HashMap enumMap = new HashMap();
        DEFAULT = new MarketTypeEnum("DEFAULT", 1);
        AT_BEST = new MarketTypeEnum("AT_BEST", 0);
        enumMap.put("AT_BEST", AT_BEST);
        // The order of insertion must match the ordinals for fromOrdinal to return the right
        // constant.
        VALUES.add(AT_BEST);
        enumMap.put("DEFAULT", DEFAULT);
        VALUES.add(DEFAULT);
    }
}
