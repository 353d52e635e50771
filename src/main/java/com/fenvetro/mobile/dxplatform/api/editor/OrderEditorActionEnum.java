/*
 * Defines the fixed set of editor actions as BaseEnum instances, each with a name and an integer
 * code. VALUES is filled in code order, 0 to 3, so each constant's list index equals its code, and
 * fromOrdinal relies on that to map a code back to the shared constant.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderEditorActionEnum extends BaseEnum {

    public static final List<OrderEditorActionEnum> VALUES = new ArrayList<>();
    public static final OrderEditorActionEnum UNDEFINED;
    public static final OrderEditorActionEnum VALIDATE;
    public static final OrderEditorActionEnum ISSUE;
    public static final OrderEditorActionEnum CHANGE_VALIDATION_PARAMS;

    static {
        Map<String, OrderEditorActionEnum> valueMap = new HashMap<>();
        UNDEFINED = new OrderEditorActionEnum("UNDEFINED", 2);
        VALIDATE = new OrderEditorActionEnum("VALIDATE", 3);
        ISSUE = new OrderEditorActionEnum("ISSUE", 1);
        CHANGE_VALIDATION_PARAMS = new OrderEditorActionEnum("CHANGE_VALIDATION_PARAMS", 0);
        valueMap.put("CHANGE_VALIDATION_PARAMS", CHANGE_VALIDATION_PARAMS);
        // Constants are appended in ascending code order so that VALUES.get(code) stays correct; a
        // new constant needs the next code and must be added in that position.
        VALUES.add(OrderEditorActionEnum.CHANGE_VALIDATION_PARAMS);
        valueMap.put("ISSUE", ISSUE);
        VALUES.add(OrderEditorActionEnum.ISSUE);
        valueMap.put("UNDEFINED", UNDEFINED);
        VALUES.add(OrderEditorActionEnum.UNDEFINED);
        valueMap.put("VALIDATE", VALIDATE);
        VALUES.add(OrderEditorActionEnum.VALIDATE);
    }

    public OrderEditorActionEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override public BaseEnum fromOrdinal(int code) {
        // A code outside 0..3, such as 7 or -1, yields a fresh instance named "<Unknown>" carrying
        // that code instead of throwing, and that instance is never one of the shared constants.
        return (code < 0 || code >= OrderEditorActionEnum.VALUES.size()) ?
            new OrderEditorActionEnum("<Unknown>", code) :
            OrderEditorActionEnum.VALUES.get(code);
    }

    public OrderEditorActionEnum() {}
}
