/*
 * Defines six alert status constants and maps numeric ids back to them through fromOrdinal.
 * Ordinals are assigned out of declaration order, and the static block appends the constants to
 * allValues sorted by ordinal so that list index and id coincide.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertStatusEnum extends BaseEnum {
    public final static AlertStatusEnum ACTIVE;
    public final static AlertStatusEnum TRIGGERED;
    public final static AlertStatusEnum CANCELLED;
    public final static AlertStatusEnum EXPIRED;
    public final static AlertStatusEnum ERROR;
    public final static AlertStatusEnum UNDEFINED;
    public final static List<AlertStatusEnum> allValues;

    static {
        allValues = new ArrayList<AlertStatusEnum>();
        Map<String, AlertStatusEnum> names = new HashMap<String, AlertStatusEnum>();
        ACTIVE = new AlertStatusEnum("ACTIVE", 0);
        // TRIGGERED gets ordinal 4 although it is declared second; it is appended fifth below,
        // after EXPIRED (3), to keep index 4 in step with its id.
        TRIGGERED = new AlertStatusEnum("TRIGGERED", 4);
        CANCELLED = new AlertStatusEnum("CANCELLED", 1);
        EXPIRED = new AlertStatusEnum("EXPIRED", 3);
        ERROR = new AlertStatusEnum("ERROR", 2);
        UNDEFINED = new AlertStatusEnum("UNDEFINED", 5);
        names.put("ACTIVE", ACTIVE);
        allValues.add(ACTIVE);
        names.put("CANCELLED", CANCELLED);
        allValues.add(CANCELLED);
        names.put("ERROR", ERROR);
        allValues.add(ERROR);
        names.put("EXPIRED", EXPIRED);
        allValues.add(EXPIRED);
        names.put("TRIGGERED", TRIGGERED);
        allValues.add(TRIGGERED);
        names.put("UNDEFINED", UNDEFINED);
        allValues.add(UNDEFINED);
    }

    public AlertStatusEnum(String name, int t) {
        super(name, t);
    }

    public AlertStatusEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        // With the list in ordinal order, fromOrdinal(2) returns ERROR and fromOrdinal(6) returns
        // a new "<Unknown>" instance with ordinal 6; a new constant has to be appended at the
        // position equal to its ordinal.
        BaseEnum e = t < 0 || t >= allValues.size() ? null : allValues.get(t);
        if (e == null) {
            e = new AlertStatusEnum("<Unknown>", t);
        }
        return e;
    }

}
