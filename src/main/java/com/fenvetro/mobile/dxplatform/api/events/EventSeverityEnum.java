package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Severity of an event.
 */
public final class EventSeverityEnum extends BaseEnum {

    /**
     * VALUES is indexed by position, so entry i must be the constant whose id is i; fromIndex
     * relies on this, e.g. fromOrdinal(0) yields CRITICAL.
     */
    public static final List<EventSeverityEnum> VALUES = new ArrayList<EventSeverityEnum>();

    public static final EventSeverityEnum NORMAL = new EventSeverityEnum("NORMAL", 3);
    public static final EventSeverityEnum MINOR = new EventSeverityEnum("MINOR", 2);
    public static final EventSeverityEnum MAJOR = new EventSeverityEnum("MAJOR", 1);
    public static final EventSeverityEnum CRITICAL = new EventSeverityEnum("CRITICAL", 0);

    static {
        // byName is filled but never read outside this block.
        HashMap<String, EventSeverityEnum> byName = new HashMap<String, EventSeverityEnum>();
        // values are added in id order so that fromOrdinal(id) finds them
        byName.put("CRITICAL", CRITICAL);
        VALUES.add(CRITICAL);
        byName.put("MAJOR", MAJOR);
        VALUES.add(MAJOR);
        byName.put("MINOR", MINOR);
        VALUES.add(MINOR);
        byName.put("NORMAL", NORMAL);
        VALUES.add(NORMAL);
    }

    public EventSeverityEnum(String name, int id) {
        super(name, id);
    }

    public EventSeverityEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int index) {
        // An index outside 0..size-1 yields a fresh "<Unknown>" instance carrying that index
        // rather than null or an exception, so callers always receive a value.
        return index >= 0 && index < VALUES.size() ? VALUES.get(index) : new EventSeverityEnum("<Unknown>", index);
    }
}
