/*
 * Names the alert actions CANCEL, CREATE, MODIFY and UNDEFINED as BaseEnum constants and maps a
 * numeric ordinal back to its constant. The static block adds the constants in ordinal order, so
 * each constant's index in values equals its ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AlertActionEnum extends BaseEnum {
    /**
     * Declared before the constants, so the list already exists when the static block fills it.
     */
    public static final List<AlertActionEnum> values = new ArrayList();
    public static final AlertActionEnum UNDEFINED = new AlertActionEnum("UNDEFINED", 3);
    public static final AlertActionEnum CREATE = new AlertActionEnum("CREATE", 1);
    public static final AlertActionEnum CANCEL = new AlertActionEnum("CANCEL", 0);
    public static final AlertActionEnum MODIFY = new AlertActionEnum("MODIFY", 2);

    public AlertActionEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public AlertActionEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int id) {
        // Example: id 2 returns MODIFY; id 7 or -1 returns a new "<Unknown>" instance carrying
        // that id, created afresh on each call.
        return (BaseEnum)(0 <= id && id < values.size() ? values.get(id) : new AlertActionEnum("<Unknown>", id));
    }

    static {
        // The name map is filled but not kept
        HashMap<String, AlertActionEnum> byName = new HashMap<>();
        byName.put("CANCEL", CANCEL);
        values.add(CANCEL);
        byName.put("CREATE", CREATE);
        values.add(CREATE);
        byName.put("MODIFY", MODIFY);
        values.add(MODIFY);
        byName.put("UNDEFINED", UNDEFINED);
        values.add(UNDEFINED);
    }
}
