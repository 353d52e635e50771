/*
 * Defines six statistics periods as BaseEnum instances, each with a fixed ordinal. fromOrdinal
 * resolves an ordinal through the values list, which the static block fills so that each list
 * index equals the ordinal of the constant stored there. Serialization is refused below protocol
 * version 20, with the base fields handled first.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;

public final class StatisticsPeriodEnum extends BaseEnum {
    /**
     * fromOrdinal indexes this list directly, so position i must hold the constant whose ordinal
     * is i.
     */
    public static final List<StatisticsPeriodEnum> values = new ArrayList();
    public static final StatisticsPeriodEnum DAY = new StatisticsPeriodEnum("DAY", 0);
    /**
     * WEEK is declared second but has ordinal 4. The static block adds it fifth, so values.get(4)
     * returns it.
     */
    public static final StatisticsPeriodEnum WEEK = new StatisticsPeriodEnum("WEEK", 4);
    public static final StatisticsPeriodEnum MONTH = new StatisticsPeriodEnum("MONTH", 1);
    public static final StatisticsPeriodEnum MONTH3 = new StatisticsPeriodEnum("MONTH3", 2);
    public static final StatisticsPeriodEnum MONTH6 = new StatisticsPeriodEnum("MONTH6", 3);
    public static final StatisticsPeriodEnum YEAR = new StatisticsPeriodEnum("YEAR", 5);
    private static final Map<String, StatisticsPeriodEnum> BY_NAME = new HashMap<>();

    public StatisticsPeriodEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // An out-of-range ordinal, such as 6 or -1, produces a new "<Unknown>" instance with that
        // ordinal. It is not added to values, so repeated calls give distinct objects.
        if (ordinal >= 0 && ordinal < values.size()) {
            return (StatisticsPeriodEnum)values.get(ordinal);
        } else {
            return new StatisticsPeriodEnum("<Unknown>", ordinal);
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        // super.readFields has already run when this throws.
        if (protocolVersion < 20) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        if (protocolVersion < 20) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        }
    }

    static {
        // This add order, not the declaration order, fixes the indices: DAY 0, MONTH 1, MONTH3 2,
        // MONTH6 3, WEEK 4, YEAR 5, each equal to its ordinal. The block runs after all static
        // field initializers, so the constants and BY_NAME exist by then.
        BY_NAME.put("DAY", DAY);
        values.add(DAY);
        BY_NAME.put("MONTH", MONTH);
        values.add(MONTH);
        BY_NAME.put("MONTH3", MONTH3);
        values.add(MONTH3);
        BY_NAME.put("MONTH6", MONTH6);
        values.add(MONTH6);
        BY_NAME.put("WEEK", WEEK);
        values.add(WEEK);
        BY_NAME.put("YEAR", YEAR);
        values.add(YEAR);
    }

    public StatisticsPeriodEnum() {}
}
