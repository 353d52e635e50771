/*
 * Defines three fixed instrument search modes as BaseEnum instances and maps an ordinal back to
 * its instance through the VALUES list.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InstrumentsSearchTypeEnum extends BaseEnum {
    // list of all enum values
    public static final List<InstrumentsSearchTypeEnum> VALUES = new ArrayList<InstrumentsSearchTypeEnum>();
    public static final InstrumentsSearchTypeEnum DESCRIPTION;
    public static final InstrumentsSearchTypeEnum NAME;
    public static final InstrumentsSearchTypeEnum NAME_DESCRIPTION;

        // static constructors
    static {
        Map<String, BaseEnum> FOR_VALUES = new HashMap<String, BaseEnum>();
        NAME = new InstrumentsSearchTypeEnum("NAME", 1);
        DESCRIPTION = new InstrumentsSearchTypeEnum("DESCRIPTION", 0);
        NAME_DESCRIPTION = new InstrumentsSearchTypeEnum("NAME_DESCRIPTION", 2);
        FOR_VALUES.put("DESCRIPTION", DESCRIPTION);
        // VALUES is filled in ordinal order (DESCRIPTION 0, NAME 1, NAME_DESCRIPTION 2) even
        // though the constructors run in another order; fromOrdinal relies on list index equalling
        // ordinal.
        VALUES.add(DESCRIPTION);
        FOR_VALUES.put("NAME", NAME);
        VALUES.add(NAME);
        FOR_VALUES.put("NAME_DESCRIPTION", NAME_DESCRIPTION);
        VALUES.add(NAME_DESCRIPTION);
    }

    public InstrumentsSearchTypeEnum() {
    }

    public InstrumentsSearchTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override public BaseEnum fromOrdinal(int ordinal) {
        // An ordinal outside 0..2, such as 5 or -1, yields a new instance named <Unknown> that
        // carries that ordinal and is not added to VALUES.
        if (ordinal >= 0 && ordinal < VALUES.size()) return VALUES.get(ordinal);
        return new InstrumentsSearchTypeEnum("<Unknown>", ordinal);
    }
}
