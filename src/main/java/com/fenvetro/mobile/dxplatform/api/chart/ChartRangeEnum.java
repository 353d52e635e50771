/*
 * Defines a fixed set of chart ranges as BaseEnum instances, each with a code, an amount and a
 * unit number. Constants are declared grouped by kind, but their ordinals do not follow
 * declaration order. The static block adds them to values by ordinal, 0 to 28, so fromOrdinal can
 * index the list directly, and valuesByName maps each name. writeFields and readFields add amount,
 * code and unit, in that order, after the base enum fields.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.MessageWriter;
import app.core.TransferInput;

/**
 * Extends raw BaseEnum, so fromOrdinal returns BaseEnum and callers must cast to reach code,
 * amount or unit.
 */
public final class ChartRangeEnum extends BaseEnum {

    public String code;
    public int amount;
    public int unit;

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // Wire order is amount, code, unit, unlike the constructor's code, amount, unit;
        // readFields must keep this order.
        output.writeInt(amount);
        output.writeString(code);
        output.writeInt(unit);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        amount = input.readInt();
        code = input.readString();
        unit = input.readInt();
    }

    /**
     * Position in this list must equal each constant's ordinal, since fromOrdinal reads
     * values.get(ordinal).
     */
    public static final List<ChartRangeEnum> values = new ArrayList<ChartRangeEnum>();

    public static final Map<String, ChartRangeEnum> valuesByName = new HashMap<String, ChartRangeEnum>();

    public ChartRangeEnum() {
    }

    public ChartRangeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    /**
     * Unit numbers seen here: 1 for the MIN entries, 2 for the DAY entries and WEEK1, 3 for the
     * MONTH entries, 5 for the YEAR entries, and 0 for AUTO, TODAY and YTD.
     */
    public ChartRangeEnum(String name, int ordinal, String code, int amount, int unit) {
        super(name, ordinal);

        this.code = code;
        this.amount = amount;
        this.unit = unit;

    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // Example: fromOrdinal(26) returns DAY3 from values index 26, while -1 or 29 yields a new
        // "<Unknown>" object with code null and amount and unit 0.
        if (ordinal < 0 || ordinal >= values.size()) {
            return new ChartRangeEnum("<Unknown>", ordinal);
        }
        return values.get(ordinal);
    }

    /**
     * Static fields initialize in textual order, so values and valuesByName exist before these
     * constants and the static block sees every constant already set.
     */
    public static final ChartRangeEnum AUTO = new ChartRangeEnum("AUTO", 0, "AUTO", 0, 0);

    public static final ChartRangeEnum DAY1 = new ChartRangeEnum("DAY1", 1, "DAY1", 1, 2);
    public static final ChartRangeEnum DAY10 = new ChartRangeEnum("DAY10", 2, "DAY10", 10, 2);
    public static final ChartRangeEnum DAY15 = new ChartRangeEnum("DAY15", 3, "DAY15", 15, 2);
    public static final ChartRangeEnum DAY160 = new ChartRangeEnum("DAY160", 4, "DAY160", 160, 2);
    /**
     * Declared among the DAY entries but given ordinal 26, so it is added near the end of the
     * static block, not here.
     */
    public static final ChartRangeEnum DAY3 = new ChartRangeEnum("DAY3", 26, "DAY3", 3, 2);
    public static final ChartRangeEnum DAY5 = new ChartRangeEnum("DAY5", 6, "DAY5", 5, 2);
    /**
     * DAY30 has ordinal 5 and DAY5 ordinal 6, the reverse of declaration, matching name order
     * within the day group.
     */
    public static final ChartRangeEnum DAY30 = new ChartRangeEnum("DAY30", 5, "DAY30", 30, 2);
    public static final ChartRangeEnum DAY55 = new ChartRangeEnum("DAY55", 7, "DAY55", 55, 2);
    public static final ChartRangeEnum DAY80 = new ChartRangeEnum("DAY80", 8, "DAY80", 80, 2);
    public static final ChartRangeEnum DAY90 = new ChartRangeEnum("DAY90", 27, "DAY90", 90, 2);

    /**
     * TODAY and AUTO both carry amount 0 and unit 0, so only name, code and ordinal tell them
     * apart.
     */
    public static final ChartRangeEnum TODAY = new ChartRangeEnum("TODAY", 15, "TODAY", 0, 0);
    public static final ChartRangeEnum WEEK1 = new ChartRangeEnum("WEEK1", 16, "WEEK1", 7, 2);
    public static final ChartRangeEnum MONTH1 = new ChartRangeEnum("MONTH1", 12, "MONTH1", 1, 3);
    public static final ChartRangeEnum MONTH3 = new ChartRangeEnum("MONTH3", 13, "MONTH3", 3, 3);
    public static final ChartRangeEnum MONTH6 = new ChartRangeEnum("MONTH6", 14, "MONTH6", 6, 3);
    /**
     * YTD has amount 1 with unit 0, unlike the YEAR entries, which use unit 5.
     */
    public static final ChartRangeEnum YTD = new ChartRangeEnum("YTD", 25, "YTD", 1, 0);
    public static final ChartRangeEnum YEAR1 = new ChartRangeEnum("YEAR1", 17, "YEAR1", 1, 5);
    public static final ChartRangeEnum YEAR170 = new ChartRangeEnum("YEAR170", 18, "YEAR170", 170, 5);
    public static final ChartRangeEnum YEAR2 = new ChartRangeEnum("YEAR2", 19, "YEAR2", 2, 5);
    public static final ChartRangeEnum YEAR4 = new ChartRangeEnum("YEAR4", 20, "YEAR4", 4, 5);
    public static final ChartRangeEnum YEAR40 = new ChartRangeEnum("YEAR40", 21, "YEAR40", 40, 5);
    public static final ChartRangeEnum YEAR5 = new ChartRangeEnum("YEAR5", 22, "YEAR5", 5, 5);
    public static final ChartRangeEnum YEAR6 = new ChartRangeEnum("YEAR6", 23, "YEAR6", 6, 5);
    public static final ChartRangeEnum YEAR8 = new ChartRangeEnum("YEAR8", 24, "YEAR8", 8, 5);
    public static final ChartRangeEnum YEAR30 = new ChartRangeEnum("YEAR30", 28, "YEAR30", 30, 5);

    public static final ChartRangeEnum MIN30 = new ChartRangeEnum("MIN30", 9, "MIN30", 30, 1);
    public static final ChartRangeEnum MIN5 = new ChartRangeEnum("MIN5", 10, "MIN5", 5, 1);
    public static final ChartRangeEnum MIN60 = new ChartRangeEnum("MIN60", 11, "MIN60", 60, 1);

    static {
        valuesByName.put("AUTO", AUTO);
        values.add(AUTO);

        valuesByName.put("DAY1", DAY1);
        values.add(DAY1);
        valuesByName.put("DAY10", DAY10);
        values.add(DAY10);
        valuesByName.put("DAY15", DAY15);
        values.add(DAY15);
        valuesByName.put("DAY160", DAY160);
        values.add(DAY160);
        // DAY30 goes in before DAY5 because its ordinal is 5; swapping these adds would make
        // fromOrdinal(5) return DAY5.
        valuesByName.put("DAY30", DAY30);
        values.add(DAY30);
        valuesByName.put("DAY5", DAY5);
        values.add(DAY5);
        valuesByName.put("DAY55", DAY55);
        values.add(DAY55);
        valuesByName.put("DAY80", DAY80);
        values.add(DAY80);

        // The minute ranges take ordinals 9 to 11, so they are added right after DAY80 at 8,
        // though declared last.
        valuesByName.put("MIN30", MIN30);
        values.add(MIN30);
        valuesByName.put("MIN5", MIN5);
        values.add(MIN5);
        valuesByName.put("MIN60", MIN60);
        values.add(MIN60);
        valuesByName.put("MONTH1", MONTH1);
        values.add(MONTH1);
        valuesByName.put("MONTH3", MONTH3);
        values.add(MONTH3);
        valuesByName.put("MONTH6", MONTH6);
        values.add(MONTH6);
        valuesByName.put("TODAY", TODAY);
        values.add(TODAY);
        valuesByName.put("WEEK1", WEEK1);
        values.add(WEEK1);
        valuesByName.put("YEAR1", YEAR1);
        values.add(YEAR1);
        valuesByName.put("YEAR170", YEAR170);
        values.add(YEAR170);
        valuesByName.put("YEAR2", YEAR2);
        values.add(YEAR2);
        valuesByName.put("YEAR4", YEAR4);
        values.add(YEAR4);
        valuesByName.put("YEAR40", YEAR40);
        values.add(YEAR40);
        valuesByName.put("YEAR5", YEAR5);
        values.add(YEAR5);
        valuesByName.put("YEAR6", YEAR6);
        values.add(YEAR6);
        valuesByName.put("YEAR8", YEAR8);
        values.add(YEAR8);
        valuesByName.put("YTD", YTD);
        values.add(YTD);

        // Ordinals 26 to 28 come last; a new constant must take ordinal 29 and be added after
        // YEAR30 to keep indices aligned.
        valuesByName.put("DAY3", DAY3);
        values.add(DAY3);
        valuesByName.put("DAY90", DAY90);
        values.add(DAY90);
        valuesByName.put("YEAR30", YEAR30);
        values.add(YEAR30);
    }
}
