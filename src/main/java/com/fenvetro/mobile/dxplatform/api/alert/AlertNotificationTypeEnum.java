/*
 * Holds the four notification channel constants and resolves numeric ids back to them. The
 * constants are created in a mixed order but appended to allValues in ordinal order, EMAIL 0
 * through SMS 3, which is what lets fromOrdinal use a list index as the id.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertNotificationTypeEnum extends BaseEnum {
    public final static AlertNotificationTypeEnum EMAIL;
    public final static AlertNotificationTypeEnum PLATFORM;
    public final static AlertNotificationTypeEnum PUSH;
    public final static AlertNotificationTypeEnum SMS;
    public final static List<AlertNotificationTypeEnum> allValues;

    static {
        allValues = new ArrayList<AlertNotificationTypeEnum>();
        Map<String, AlertNotificationTypeEnum> names = new HashMap<String, AlertNotificationTypeEnum>();
        // Construction order here has no effect on lookup; only the append order below decides
        // each constant's list position, and that position must equal its ordinal.
        PLATFORM = new AlertNotificationTypeEnum("PLATFORM", 1);
        PUSH = new AlertNotificationTypeEnum("PUSH", 2);
        SMS = new AlertNotificationTypeEnum("SMS", 3);
        // EMAIL is built last yet appended first, so it sits at index 0 to match its ordinal 0.
        EMAIL = new AlertNotificationTypeEnum("EMAIL", 0);
        names.put("EMAIL", EMAIL);
        allValues.add(EMAIL);
        names.put("PLATFORM", PLATFORM);
        allValues.add(PLATFORM);
        names.put("PUSH", PUSH);
        allValues.add(PUSH);
        names.put("SMS", SMS);
        allValues.add(SMS);
    }

    public AlertNotificationTypeEnum(String name, int t) {
        super(name, t);
    }

    public AlertNotificationTypeEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        // Lookup is by list position. For example, fromOrdinal(3) returns SMS only because SMS is the
        // fourth element added. Negative or too-large ids get a new "<Unknown>" instance.
        BaseEnum e = t < 0 || t >= allValues.size() ? null : allValues.get(t);
        if (e == null) {
            e = new AlertNotificationTypeEnum("<Unknown>", t);
        }
        return e;
    }

}
