/*
 * Defines three alert type constants (MARKET 0, PORTFOLIO 1, UNDEFINED 2) and keeps them in
 * allValues in ordinal order so fromOrdinal can turn an id into the shared constant.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertTypeEnum extends BaseEnum {
    public final static AlertTypeEnum MARKET;
    public final static AlertTypeEnum PORTFOLIO;
    public final static AlertTypeEnum UNDEFINED;
    public final static List<AlertTypeEnum> allValues;

    static {
        allValues = new ArrayList<AlertTypeEnum>();
        Map<String, AlertTypeEnum> names = new HashMap<String, AlertTypeEnum>();
        MARKET = new AlertTypeEnum("MARKET", 0);
        PORTFOLIO = new AlertTypeEnum("PORTFOLIO", 1);
        UNDEFINED = new AlertTypeEnum("UNDEFINED", 2);
        names.put("MARKET", MARKET);
        allValues.add(MARKET);
        names.put("PORTFOLIO", PORTFOLIO);
        allValues.add(PORTFOLIO);
        names.put("UNDEFINED", UNDEFINED);
        allValues.add(UNDEFINED);
    }

    public AlertTypeEnum(String name, int t) {
        super(name, t);
    }

    public AlertTypeEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        // Ids 0 to 2 return the stored constant by list index; any other id, such as 3 or -1,
        // produces a new "<Unknown>" instance holding that id instead of null.
        BaseEnum e = t < 0 || t >= allValues.size() ? null : allValues.get(t);
        if (e == null) {
            e = new AlertTypeEnum("<Unknown>", t);
        }
        return e;
    }

}
