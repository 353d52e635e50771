/*
 * Names the four arithmetic operators DIVIDE, MINUS, MULTIPLY and PLUS as BaseEnum constants and
 * maps ordinals back to them. The static block adds them in ordinal order, so values.get(n)
 * returns the operator whose ordinal is n.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ArithmeticOperatorEnum extends BaseEnum {
    /**
     * Must stay declared before the constants, so it exists when the static block adds them.
     */
    public static final List<ArithmeticOperatorEnum> values = new ArrayList();
    public static final ArithmeticOperatorEnum PLUS = new ArithmeticOperatorEnum("PLUS", 3);
    public static final ArithmeticOperatorEnum MINUS = new ArithmeticOperatorEnum("MINUS", 1);
    public static final ArithmeticOperatorEnum MULTIPLY = new ArithmeticOperatorEnum("MULTIPLY", 2);
    public static final ArithmeticOperatorEnum DIVIDE = new ArithmeticOperatorEnum("DIVIDE", 0);

    public ArithmeticOperatorEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public ArithmeticOperatorEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int id) {
        // Example: id 1 returns MINUS; id 4 returns a new "<Unknown>" instance with ordinal 4,
        // built on each call.
        return (BaseEnum)(0 <= id && id < values.size() ? values.get(id) : new ArithmeticOperatorEnum("<Unknown>", id));
    }

    static {
        // The name map is filled but not kept
        HashMap<String, ArithmeticOperatorEnum> byName = new HashMap<>();
        byName.put("DIVIDE", DIVIDE);
        values.add(DIVIDE);
        byName.put("MINUS", MINUS);
        values.add(MINUS);
        byName.put("MULTIPLY", MULTIPLY);
        values.add(MULTIPLY);
        byName.put("PLUS", PLUS);
        values.add(PLUS);
    }
}
