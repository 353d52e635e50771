/*
 * Defines a fixed set of chart aggregation periods as BaseEnum instances, each with a code and a
 * length in seconds. The static block fills values in ordinal order and valuesByName by name, and
 * fromOrdinal maps a received ordinal back to a shared constant through values. readFields and
 * writeFields add code and then seconds after the base enum fields.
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

public final class ChartAggregationPeriodEnum extends BaseEnum<ChartAggregationPeriodEnum> {

    /**
     * Equals the name for every constant defined here.
     */
    public String code;
    /**
     * Fixed lengths: AUTO has 0, DAY 86400, MONTH 2592000 (30 × 86400) and YEAR 31536000 (365 ×
     * 86400).
     */
    public int seconds;

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        output.writeString(code);
        output.writeInt(seconds);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        code = input.readString();
        seconds = input.readInt();
    }

    /**
     * Index must equal ordinal, because fromOrdinal reads values.get(ordinal).
     */
    public static final List<ChartAggregationPeriodEnum> values = new ArrayList<ChartAggregationPeriodEnum>();

    public static final Map<String, ChartAggregationPeriodEnum> valuesByName = new HashMap<String, ChartAggregationPeriodEnum>();

    /**
     * Leaves code null and seconds 0 until readFields sets them.
     */
    public ChartAggregationPeriodEnum() {
    }

    public ChartAggregationPeriodEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public ChartAggregationPeriodEnum(String name, int ordinal, String code, int seconds) {
        super(name, ordinal);

        this.code = code;
        this.seconds = seconds;
    }

    @Override
    public ChartAggregationPeriodEnum fromOrdinal(int ordinal) {
        // Out-of-range ordinals, such as -1 or 15 with the fifteen entries here, get a new
        // "<Unknown>" object on each call rather than a shared constant, with code null and
        // seconds 0.
        if (ordinal < 0 || ordinal >= values.size()) {
            return new ChartAggregationPeriodEnum("<Unknown>", ordinal);
        }

        return values.get(ordinal);
    }

    /**
     * The collections above are created before these constants, and the static block below runs
     * after them; Java runs static initializers in textual order, so moving the block above the
     * constants would register nulls.
     */
    public static final ChartAggregationPeriodEnum AUTO = new ChartAggregationPeriodEnum("AUTO", 0, "AUTO", 0);

    public static final ChartAggregationPeriodEnum DAY = new ChartAggregationPeriodEnum("DAY", 1, "DAY", 86400);
    public static final ChartAggregationPeriodEnum HOUR1 = new ChartAggregationPeriodEnum("HOUR1", 2, "HOUR1", 3600);
    public static final ChartAggregationPeriodEnum HOUR2 = new ChartAggregationPeriodEnum("HOUR2", 3, "HOUR2", 7200);
    public static final ChartAggregationPeriodEnum HOUR4 = new ChartAggregationPeriodEnum("HOUR4", 4, "HOUR4", 14400);
    public static final ChartAggregationPeriodEnum HOUR6 = new ChartAggregationPeriodEnum("HOUR6", 5, "HOUR6", 21600);
    public static final ChartAggregationPeriodEnum HOUR8 = new ChartAggregationPeriodEnum("HOUR8", 6, "HOUR8", 28800);

    /**
     * Minute periods take ordinals in name order, so MIN5 gets 11, after MIN30.
     */
    public static final ChartAggregationPeriodEnum MIN1 = new ChartAggregationPeriodEnum("MIN1", 7, "MIN1", 60);
    public static final ChartAggregationPeriodEnum MIN10 = new ChartAggregationPeriodEnum("MIN10", 8, "MIN10", 600);
    public static final ChartAggregationPeriodEnum MIN15 = new ChartAggregationPeriodEnum("MIN15", 9, "MIN15", 900);
    public static final ChartAggregationPeriodEnum MIN30 = new ChartAggregationPeriodEnum("MIN30", 10, "MIN30", 1800);
    public static final ChartAggregationPeriodEnum MIN5 = new ChartAggregationPeriodEnum("MIN5", 11, "MIN5", 300);

    public static final ChartAggregationPeriodEnum MONTH = new ChartAggregationPeriodEnum("MONTH", 12, "MONTH", 2592000);
    public static final ChartAggregationPeriodEnum WEEK = new ChartAggregationPeriodEnum("WEEK", 13, "WEEK", 604800);
    public static final ChartAggregationPeriodEnum YEAR = new ChartAggregationPeriodEnum("YEAR", 14, "YEAR", 31536000);

    static {
        // Each add must follow ordinal order, 0 through 14, to keep the values index in step with
        // fromOrdinal.
        valuesByName.put("AUTO", AUTO);
        values.add(AUTO);

        valuesByName.put("DAY", DAY);
        values.add(DAY);
        valuesByName.put("HOUR1", HOUR1);
        values.add(HOUR1);
        valuesByName.put("HOUR2", HOUR2);
        values.add(HOUR2);
        valuesByName.put("HOUR4", HOUR4);
        values.add(HOUR4);
        valuesByName.put("HOUR6", HOUR6);
        values.add(HOUR6);
        valuesByName.put("HOUR8", HOUR8);
        values.add(HOUR8);

        valuesByName.put("MIN1", MIN1);
        values.add(MIN1);
        valuesByName.put("MIN10", MIN10);
        values.add(MIN10);
        valuesByName.put("MIN15", MIN15);
        values.add(MIN15);
        valuesByName.put("MIN30", MIN30);
        values.add(MIN30);
        valuesByName.put("MIN5", MIN5);
        values.add(MIN5);

        valuesByName.put("MONTH", MONTH);
        values.add(MONTH);
        valuesByName.put("WEEK", WEEK);
        values.add(WEEK);
        valuesByName.put("YEAR", YEAR);
        values.add(YEAR);
    }
}
