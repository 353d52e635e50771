/*
 * Defines three fixed stake-type constants on BaseEnum, each with a name and an integer ordinal,
 * and keeps them in allValues so fromOrdinal can turn a numeric id back into the shared constant.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StakeTypeEnum extends BaseEnum {
    public final static StakeTypeEnum DEFAULT;
    public final static StakeTypeEnum SPREAD_BET;
    public final static StakeTypeEnum UNKNOWN;
    public final static List<StakeTypeEnum> allValues;

    static {
        allValues = new ArrayList<StakeTypeEnum>();
        Map<String, StakeTypeEnum> names = new HashMap<String, StakeTypeEnum>();
        DEFAULT = new StakeTypeEnum("DEFAULT", 0);
        SPREAD_BET = new StakeTypeEnum("SPREAD_BET", 1);
        UNKNOWN = new StakeTypeEnum("UNKNOWN", 2);
        names.put("DEFAULT", DEFAULT);
        allValues.add(DEFAULT);
        names.put("SPREAD_BET", SPREAD_BET);
        allValues.add(SPREAD_BET);
        names.put("UNKNOWN", UNKNOWN);
        allValues.add(UNKNOWN);
    }

    public StakeTypeEnum(String name, int t) {
        super(name, t);
    }

    public StakeTypeEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        // allValues holds DEFAULT, SPREAD_BET and UNKNOWN at positions 0, 1 and 2, which match
        // their ordinals, so fromOrdinal(1) returns SPREAD_BET; an id of 3 or -1 falls outside the
        // list and gets a new "<Unknown>" instance carrying that id.
        BaseEnum e = t < 0 || t >= allValues.size() ? null : allValues.get(t);
        if (e == null) {
            e = new StakeTypeEnum("<Unknown>", t);
        }
        return e;
    }

}
