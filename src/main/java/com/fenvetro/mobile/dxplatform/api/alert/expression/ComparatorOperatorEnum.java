/*
 * Names six comparison operators as BaseEnum constants and maps ordinals back to them. The
 * constants are declared in a different order than their ordinals, but the static block adds them
 * to values in ordinal order, EQ at 0 through NOT_EQ at 5, so a list index always matches an
 * ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ComparatorOperatorEnum extends BaseEnum {
    /**
     * Declared first so it is initialized before the static block adds the constants.
     */
    public static final List<ComparatorOperatorEnum> values = new ArrayList();
    public static final ComparatorOperatorEnum LESS = new ComparatorOperatorEnum("LESS", 1);
    public static final ComparatorOperatorEnum MORE = new ComparatorOperatorEnum("MORE", 3);
    public static final ComparatorOperatorEnum EQ = new ComparatorOperatorEnum("EQ", 0);
    public static final ComparatorOperatorEnum NOT_EQ = new ComparatorOperatorEnum("NOT_EQ", 5);
    public static final ComparatorOperatorEnum LESS_EQ = new ComparatorOperatorEnum("LESS_EQ", 2);
    public static final ComparatorOperatorEnum MORE_EQ = new ComparatorOperatorEnum("MORE_EQ", 4);

    public ComparatorOperatorEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public ComparatorOperatorEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int id) {
        // Example: id 3 returns MORE and id 5 returns NOT_EQ; id 6 returns a new "<Unknown>"
        // instance with ordinal 6.
        return (BaseEnum)(0 <= id && id < values.size() ? values.get(id) : new ComparatorOperatorEnum("<Unknown>", id));
    }

    static {
        // The name map is filled but not kept
        HashMap<String, ComparatorOperatorEnum> byName = new HashMap<>();
        // The order of these additions sets each index in values, so a new constant must be added
        // at the position of its ordinal.
        byName.put("EQ", EQ);
        values.add(EQ);
        byName.put("LESS", LESS);
        values.add(LESS);
        byName.put("LESS_EQ", LESS_EQ);
        values.add(LESS_EQ);
        byName.put("MORE", MORE);
        values.add(MORE);
        byName.put("MORE_EQ", MORE_EQ);
        values.add(MORE_EQ);
        byName.put("NOT_EQ", NOT_EQ);
        values.add(NOT_EQ);
    }
}
