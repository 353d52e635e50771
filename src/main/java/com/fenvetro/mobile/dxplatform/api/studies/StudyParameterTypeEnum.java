/*
 * Defines the fixed set of study parameter types as BaseEnum instances, each with a name and an
 * ordinal, and maps an ordinal back to its shared instance. VALUES is filled in ordinal order, so
 * each constant's list index equals its ordinal, and fromIndex depends on that.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StudyParameterTypeEnum extends BaseEnum {
    public static final List<StudyParameterTypeEnum> VALUES = new ArrayList<>();
    public static final StudyParameterTypeEnum UNDEFINED;
    public static final StudyParameterTypeEnum INTEGER;
    public static final StudyParameterTypeEnum DOUBLE;
    public static final StudyParameterTypeEnum PRICE_FIELD;
    public static final StudyParameterTypeEnum STRING;

    public StudyParameterTypeEnum(String name, int t) { super(name, t); }

    public StudyParameterTypeEnum() {}

    public static StudyParameterTypeEnum fromIndex(int t) {
        // An ordinal inside VALUES returns the shared constant; for example, 2 gives PRICE_FIELD.
        // Any other number, such as -1 or 5, gets a new "<Unknown>" instance carrying that number,
        // so the result is never null.
        if (t >= 0 && t < VALUES.size()) { return VALUES.get(t); }
        return new StudyParameterTypeEnum("<Unknown>", t);
    }

    @Override
    public BaseEnum fromOrdinal(int t) {
        return fromIndex(t);
    }

    static {
        HashMap<String, StudyParameterTypeEnum> lookup = new HashMap<>();
        UNDEFINED = new StudyParameterTypeEnum("UNDEFINED", 4);
        INTEGER = new StudyParameterTypeEnum("INTEGER", 1);
        DOUBLE = new StudyParameterTypeEnum("DOUBLE", 0);
        PRICE_FIELD = new StudyParameterTypeEnum("PRICE_FIELD", 2);
        STRING = new StudyParameterTypeEnum("STRING", 3);
        lookup.put("DOUBLE", DOUBLE);
        // Constants are added by ordinal, not by declaration order: DOUBLE 0, INTEGER 1,
        // PRICE_FIELD 2, STRING 3, UNDEFINED 4.
        VALUES.add(DOUBLE);
        lookup.put("INTEGER", INTEGER);
        VALUES.add(INTEGER);
        lookup.put("PRICE_FIELD", PRICE_FIELD);
        VALUES.add(PRICE_FIELD);
        lookup.put("STRING", STRING);
        VALUES.add(STRING);
        lookup.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
    }
}
