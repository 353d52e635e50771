/*
 * Defines the fixed set of study plot types as BaseEnum instances and maps an ordinal back to its
 * shared instance. VALUES is filled in ordinal order, so each constant's list index equals its
 * ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StudyPlotTypeEnum extends BaseEnum {
    public static final List<StudyPlotTypeEnum> VALUES = new ArrayList<>();
    public static final StudyPlotTypeEnum UNDEFINED;
    public static final StudyPlotTypeEnum BASELINE;
    public static final StudyPlotTypeEnum LINE;
    public static final StudyPlotTypeEnum HYSTOGRAM;
    public static final StudyPlotTypeEnum POINTS;

    public StudyPlotTypeEnum(String name, int t) { super(name, t); }

    public StudyPlotTypeEnum() {}

    public static StudyPlotTypeEnum fromIndex(int t) {
        // An index inside VALUES returns the shared constant; for example, 1 gives HYSTOGRAM. Any
        // other number gets a new "<Unknown>" instance holding it, so the result is never null.
        if (t >= 0 && t < VALUES.size()) { return VALUES.get(t); }
        return new StudyPlotTypeEnum("<Unknown>", t);
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        return fromIndex(t);
    }

    static {
        HashMap<String, StudyPlotTypeEnum> lookup = new HashMap<>();
        UNDEFINED = new StudyPlotTypeEnum("UNDEFINED", 4);
        BASELINE = new StudyPlotTypeEnum("BASELINE", 0);
        LINE = new StudyPlotTypeEnum("LINE", 2);
        HYSTOGRAM = new StudyPlotTypeEnum("HYSTOGRAM", 1);
        POINTS = new StudyPlotTypeEnum("POINTS", 3);
        lookup.put("BASELINE", BASELINE);
        VALUES.add(BASELINE);
        lookup.put("HYSTOGRAM", HYSTOGRAM);
        VALUES.add(HYSTOGRAM);
        lookup.put("LINE", LINE);
        VALUES.add(LINE);
        lookup.put("POINTS", POINTS);
        VALUES.add(POINTS);
        lookup.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
    }
}
