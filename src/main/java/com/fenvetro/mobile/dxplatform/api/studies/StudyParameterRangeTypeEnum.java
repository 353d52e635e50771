/*
 * Fixed set of three range types, ENUM, RANGE and RANGE_STEP, with ordinals 0, 1 and 2. fromIndex
 * and fromOrdinal look an instance up by position in the values list.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StudyParameterRangeTypeEnum extends BaseEnum {
    public static StudyParameterRangeTypeEnum fromIndex(final int index) {
        // values is filled in ordinal order, so a list index equals the ordinal: fromIndex(2)
        // gives RANGE_STEP. Any other index, such as 5 or -1, yields a new "<Unknown>" instance
        // carrying that index, made afresh on each call and never added to values.
        if (index >= 0 && index < values.size()) {
            return values.get(index);
        } else {
            return new StudyParameterRangeTypeEnum("<Unknown>", index);
        }
    }

    @Override
    public BaseEnum fromOrdinal(int index) {
        return StudyParameterRangeTypeEnum.fromIndex(index);
    }

    public final static List<StudyParameterRangeTypeEnum> values = new ArrayList<StudyParameterRangeTypeEnum>();
    public final static StudyParameterRangeTypeEnum RANGE;
    public final static StudyParameterRangeTypeEnum RANGE_STEP;
    public final static StudyParameterRangeTypeEnum ENUM;

    static {
        // The name map is local and is dropped after this block. Instances are created in a
        // different order than they are added, and only the add order decides what fromIndex
        // returns.
        final Map<String, StudyParameterRangeTypeEnum> __instances = new HashMap<String, StudyParameterRangeTypeEnum>();
        RANGE = new StudyParameterRangeTypeEnum("RANGE", 1);
        RANGE_STEP = new StudyParameterRangeTypeEnum("RANGE_STEP", 2);
        ENUM = new StudyParameterRangeTypeEnum("ENUM", 0);
        __instances.put("ENUM", ENUM);
        values.add(ENUM);
        __instances.put("RANGE", RANGE);
        values.add(RANGE);
        __instances.put("RANGE_STEP", RANGE_STEP);
        values.add(RANGE_STEP);
    }

    public StudyParameterRangeTypeEnum(final String name, final int t) {
        super(name, t);
    }

    public StudyParameterRangeTypeEnum() {}
}
