/*
 * Defines an enum-like set of three quote directions with integer codes. VALUES holds them in code
 * order, so fromOrdinal can resolve a code by list index.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuoteDirection extends BaseEnum {
    final static public QuoteDirection DOWN;

    final static public QuoteDirection NONE;

    final static public QuoteDirection UP;

    public static final List<QuoteDirection> VALUES = new ArrayList<>();

    static {
        Map<String,BaseEnum> MAP = new HashMap<>();

        // The constants are constructed out of code order, but VALUES is filled in code order:
        // DOWN 0, NONE 1, UP 2.
        NONE = new QuoteDirection("NONE", 1);
        UP = new QuoteDirection("UP", 2);
        DOWN = new QuoteDirection("DOWN", 0);

        MAP.put("DOWN", DOWN);
        VALUES.add(DOWN);

        MAP.put("NONE", NONE);
        VALUES.add(NONE);

        MAP.put("UP", UP);
        VALUES.add(UP);
    }

    public QuoteDirection(String name, int code) {
        super(name, code);
    }

    @Override
    public BaseEnum fromOrdinal(int code) {
        // Code 1 returns NONE. Code 3 or a negative code returns a new "<Unknown>" instance that
        // holds that code.
        if(code >= 0 && code < VALUES.size())
            return VALUES.get(code);
        return new QuoteDirection("<Unknown>", code);
    }

    public QuoteDirection() {}
}
