/*
 * Lists the kinds of source an alert operand can have: the market data groups, plus VALUE and
 * VALUE_PERCENT. As in MarketFieldEnum, the ordinals follow alphabetical name order, from 0 to 7.
 * The static block fills VALUES in that order so that fromOrdinal(int) can index it.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OperandTypeEnum extends BaseEnum {

    public static final List<OperandTypeEnum> VALUES = new ArrayList<>();

    /**
     * QUOTE is 2 because GREEKS (0) and PROFILE (1) sort before it.
     */
    public static final OperandTypeEnum QUOTE = new OperandTypeEnum("QUOTE", 2);
    public static final OperandTypeEnum TRADE = new OperandTypeEnum("TRADE", 4);
    public static final OperandTypeEnum SUMMARY = new OperandTypeEnum("SUMMARY", 3);
    public static final OperandTypeEnum GREEKS = new OperandTypeEnum("GREEKS", 0);
    public static final OperandTypeEnum UNDERLYING = new OperandTypeEnum("UNDERLYING", 5);
    public static final OperandTypeEnum PROFILE = new OperandTypeEnum("PROFILE", 1);
    public static final OperandTypeEnum VALUE = new OperandTypeEnum("VALUE", 6);
    public static final OperandTypeEnum VALUE_PERCENT = new OperandTypeEnum("VALUE_PERCENT", 7);


    public OperandTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public OperandTypeEnum(){}

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // fromOrdinal(7) returns VALUE_PERCENT, while 8 or any negative ordinal gives a new
        // "<Unknown>" instance.
        if (ordinal < 0 || ordinal >= VALUES.size())
            return new OperandTypeEnum("<Unknown>", ordinal);
        else
            return VALUES.get(ordinal);
    }

    static {
        HashMap<String, OperandTypeEnum> nameToEnumMap = new HashMap<>();
        // The adds must run in ordinal order, starting with GREEKS at index 0, and only after all
        // the constants above are assigned.
        VALUES.add(GREEKS);
        nameToEnumMap.put("GREEKS", GREEKS);
        VALUES.add(PROFILE);
        nameToEnumMap.put("PROFILE", PROFILE);
        VALUES.add(QUOTE);
        nameToEnumMap.put("QUOTE", QUOTE);
        VALUES.add(SUMMARY);
        nameToEnumMap.put("SUMMARY", SUMMARY);
        VALUES.add(TRADE);
        nameToEnumMap.put("TRADE", TRADE);
        VALUES.add(UNDERLYING);
        nameToEnumMap.put("UNDERLYING", UNDERLYING);
        VALUES.add(VALUE);
        nameToEnumMap.put("VALUE", VALUE);
        VALUES.add(VALUE_PERCENT);
        nameToEnumMap.put("VALUE_PERCENT", VALUE_PERCENT);
    }

}
