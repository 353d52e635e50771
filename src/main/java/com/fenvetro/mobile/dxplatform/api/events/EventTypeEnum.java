/*
 * Defines the ten categories an event can have, each a constant with an id from 0 to 9. The static
 * block places the constants into VALUES in id order rather than declaration order, which lets
 * fromOrdinal map an id straight to its constant by list position.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Categorization of event types
 */
public final class EventTypeEnum extends BaseEnum {

    /**
     * Position in this list equals the constant's id, e.g. index 5 holds MARGIN_CALL_EVENT and
     * index 7 holds PLACED_ORDER_EVENT.
     */
    public static final List<EventTypeEnum> VALUES = new ArrayList<EventTypeEnum>();

    /**
     * Ids are assigned out of declaration order; a new constant needs the next unused id and a
     * matching add at that position in the static block, or fromOrdinal returns the wrong
     * constant.
     */
    public static final EventTypeEnum CANCELLED_ORDER_EVENT = new EventTypeEnum("CANCELLED_ORDER_EVENT", 2);
    public static final EventTypeEnum CANCELLED_CLOSE_BY_ORDER_EVENT = new EventTypeEnum("CANCELLED_CLOSE_BY_ORDER_EVENT", 1);
    public static final EventTypeEnum FILLED_ORDER_EVENT = new EventTypeEnum("FILLED_ORDER_EVENT", 4);
    public static final EventTypeEnum FILLED_CLOSE_BY_ORDER_EVENT = new EventTypeEnum("FILLED_CLOSE_BY_ORDER_EVENT", 3);
    public static final EventTypeEnum PLACED_ORDER_EVENT = new EventTypeEnum("PLACED_ORDER_EVENT", 7);
    public static final EventTypeEnum PLACED_CLOSE_BY_ORDER_EVENT = new EventTypeEnum("PLACED_CLOSE_BY_ORDER_EVENT", 6);
    public static final EventTypeEnum REJECTED_ORDER_EVENT = new EventTypeEnum("REJECTED_ORDER_EVENT", 9);
    public static final EventTypeEnum REJECTED_CLOSE_BY_ORDER_EVENT = new EventTypeEnum("REJECTED_CLOSE_BY_ORDER_EVENT", 8);
    public static final EventTypeEnum MARGIN_CALL_EVENT = new EventTypeEnum("MARGIN_CALL_EVENT", 5);
    public static final EventTypeEnum ALERT_EVENT = new EventTypeEnum("ALERT_EVENT", 0);

    static {
        HashMap<String, EventTypeEnum> byName = new HashMap<String, EventTypeEnum>();
        // values are added in id order so that fromOrdinal(id) finds them
        byName.put("ALERT_EVENT", ALERT_EVENT);
        VALUES.add(ALERT_EVENT);
        byName.put("CANCELLED_CLOSE_BY_ORDER_EVENT", CANCELLED_CLOSE_BY_ORDER_EVENT);
        VALUES.add(CANCELLED_CLOSE_BY_ORDER_EVENT);
        byName.put("CANCELLED_ORDER_EVENT", CANCELLED_ORDER_EVENT);
        VALUES.add(CANCELLED_ORDER_EVENT);
        byName.put("FILLED_CLOSE_BY_ORDER_EVENT", FILLED_CLOSE_BY_ORDER_EVENT);
        VALUES.add(FILLED_CLOSE_BY_ORDER_EVENT);
        byName.put("FILLED_ORDER_EVENT", FILLED_ORDER_EVENT);
        VALUES.add(FILLED_ORDER_EVENT);
        byName.put("MARGIN_CALL_EVENT", MARGIN_CALL_EVENT);
        VALUES.add(MARGIN_CALL_EVENT);
        byName.put("PLACED_CLOSE_BY_ORDER_EVENT", PLACED_CLOSE_BY_ORDER_EVENT);
        VALUES.add(PLACED_CLOSE_BY_ORDER_EVENT);
        byName.put("PLACED_ORDER_EVENT", PLACED_ORDER_EVENT);
        VALUES.add(PLACED_ORDER_EVENT);
        byName.put("REJECTED_CLOSE_BY_ORDER_EVENT", REJECTED_CLOSE_BY_ORDER_EVENT);
        VALUES.add(REJECTED_CLOSE_BY_ORDER_EVENT);
        byName.put("REJECTED_ORDER_EVENT", REJECTED_ORDER_EVENT);
        VALUES.add(REJECTED_ORDER_EVENT);
    }

    /**
     * Instances built directly, as fromOrdinal does for unknown ids, are not added to VALUES.
     */
    public EventTypeEnum(String name, int id) {
        super(name, id);
    }

    public EventTypeEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int index) {
        // An index outside 0 to 9 does not throw: it returns a new "<Unknown>" instance holding
        // that index, e.g. fromOrdinal(12) gives one with id 12, a fresh object on each call.
        return index >= 0 && index < VALUES.size() ? VALUES.get(index) : new EventTypeEnum("<Unknown>", index);
    }
}
