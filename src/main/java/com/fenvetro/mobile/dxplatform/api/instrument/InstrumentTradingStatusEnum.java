/*
 * Defines the four trading states CLOSED, CLOSE_ONLY, OPENED and UNDEFINED as shared instances
 * with codes 0 to 3, and maps numeric codes back to them. The static block appends each instance
 * to VALUES in code order, which lets fromOrdinal index the list directly by code.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public final class InstrumentTradingStatusEnum extends BaseEnum {
    public static final List<InstrumentTradingStatusEnum> VALUES = new ArrayList<>();

    public static final InstrumentTradingStatusEnum CLOSED;
    public static final InstrumentTradingStatusEnum CLOSE_ONLY;
    public static final InstrumentTradingStatusEnum OPENED;
    public static final InstrumentTradingStatusEnum UNDEFINED;

    static {
        HashMap<String, InstrumentTradingStatusEnum> byName = new HashMap<>();
        CLOSED = new InstrumentTradingStatusEnum("CLOSED", 0);
        byName.put("CLOSED", CLOSED);
        VALUES.add(CLOSED);
        CLOSE_ONLY = new InstrumentTradingStatusEnum("CLOSE_ONLY", 1);
        byName.put("CLOSE_ONLY", CLOSE_ONLY);
        VALUES.add(CLOSE_ONLY);
        OPENED = new InstrumentTradingStatusEnum("OPENED", 2);
        byName.put("OPENED", OPENED);
        VALUES.add(OPENED);
        UNDEFINED = new InstrumentTradingStatusEnum("UNDEFINED", 3);
        byName.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
    }

    @Override public BaseEnum fromOrdinal(int code) {
        // Codes 0 to 3 return the shared instance, so fromOrdinal(1) gives CLOSE_ONLY. Any other
        // code, such as 7 or -1, gets a new instance named <Unknown> carrying that code, and it is
        // not added to VALUES.
        return (code < 0 || code >= VALUES.size()) ? new InstrumentTradingStatusEnum("<Unknown>", code) : VALUES.get(code);
    }

    public InstrumentTradingStatusEnum(String name, int code) { super(name, code); }

    public InstrumentTradingStatusEnum() {}
}
