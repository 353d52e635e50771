/*
 * Defines an enum-like set of five candle price kinds, each with a name and an integer code.
 * VALUES holds them in code order, from ASK at 0 to SETTLEMENT at 4. fromOrdinal therefore
 * resolves a code by indexing the list, and any other code gets an "<Unknown>" instance.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CandlePriceEnum extends BaseEnum {
    final static public CandlePriceEnum ASK;

    final static public CandlePriceEnum BID;

    final static public CandlePriceEnum LAST;

    final static public CandlePriceEnum MARK;

    final static public CandlePriceEnum SETTLEMENT;

    public static final List<CandlePriceEnum> VALUES = new ArrayList<>();

    static {
        Map<String,BaseEnum> MAP = new HashMap<>();

        // The constants are constructed out of code order, but the VALUES.add calls below run in
        // code order: ASK 0, BID 1, LAST 2, MARK 3, SETTLEMENT 4.
        LAST = new CandlePriceEnum("LAST", 2);
        BID = new CandlePriceEnum("BID", 1);
        ASK = new CandlePriceEnum("ASK", 0);
        MARK = new CandlePriceEnum("MARK", 3);
        SETTLEMENT = new CandlePriceEnum("SETTLEMENT", 4);

        MAP.put("ASK", ASK);
        VALUES.add(ASK);

        MAP.put("BID", BID);
        VALUES.add(BID);

        MAP.put("LAST", LAST);
        VALUES.add(LAST);

        MAP.put("MARK", MARK);
        VALUES.add(MARK);

        MAP.put("SETTLEMENT", SETTLEMENT);
        VALUES.add(SETTLEMENT);
    }

    public CandlePriceEnum(String name, int code) {
        super(name, code);
    }

    @Override
    public BaseEnum fromOrdinal(int code) {
        // Code 3 maps to MARK. Code 5 or a negative code yields a new "<Unknown>" instance that
        // carries the code but is not one of the constants.
        if(code >= 0 && code < VALUES.size())
            return VALUES.get(code);
        return new CandlePriceEnum("<Unknown>", code);
    }

    public CandlePriceEnum() {}
}
