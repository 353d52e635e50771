/*
 * Defines an enum-like set of four position sides, each with a name and an integer code. VALUES
 * holds them in code order, so fromOrdinal can look a constant up by using its code as the list
 * index.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PositionSideEnum extends BaseEnum {
    final static public PositionSideEnum UNDEFINED;

    final static public PositionSideEnum ALL;

    final static public PositionSideEnum BUY;

    final static public PositionSideEnum SELL;

    public static final List<PositionSideEnum> VALUES = new ArrayList<>();

    static {
        Map<String,BaseEnum> MAP = new HashMap<>();

        // UNDEFINED is constructed first with code 3, but it is appended to VALUES last so that
        // its list index matches its code.
        UNDEFINED = new PositionSideEnum("UNDEFINED", 3);

        ALL = new PositionSideEnum("ALL", 0);
        MAP.put("ALL", ALL);
        VALUES.add(ALL);

        BUY = new PositionSideEnum("BUY", 1);
        MAP.put("BUY", BUY);
        VALUES.add(BUY);

        SELL = new PositionSideEnum("SELL", 2);
        MAP.put("SELL", SELL);
        VALUES.add(SELL);

        MAP.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
    }

    public PositionSideEnum(String name, int code) {
        super(name, code);
    }

    @Override
    public BaseEnum fromOrdinal(int code) {
        // Treats the code as an index into VALUES: code 2 returns SELL. A code of -1 or 4 returns
        // a new "<Unknown>" instance that keeps the code and is not added to VALUES.
        if(code >= 0 && code < VALUES.size())
            return VALUES.get(code);
        return new PositionSideEnum("<Unknown>", code);
    }

    public PositionSideEnum() {}
}
