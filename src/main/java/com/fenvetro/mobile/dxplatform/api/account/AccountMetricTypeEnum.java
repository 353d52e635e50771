/*
 * Fixed set of three account metric display types built on BaseEnum, looked up by ordinal through
 * VALUES.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AccountMetricTypeEnum extends BaseEnum {
    public static final AccountMetricTypeEnum COLORED = new AccountMetricTypeEnum("COLORED", 0);

    public static final AccountMetricTypeEnum SIGN_LESS_COLORED = new AccountMetricTypeEnum("SIGN_LESS_COLORED", 1);

    public static final AccountMetricTypeEnum VALUE = new AccountMetricTypeEnum("VALUE", 2);

    public AccountMetricTypeEnum() {
    }

    /**
     * Filled by the static block below in ordinal order 0, 1, 2, so VALUES.get(i) returns the
     * constant whose ordinal is i.
     */
    public static final List<AccountMetricTypeEnum> VALUES = new ArrayList<AccountMetricTypeEnum>();

    static {
        HashMap<String, BaseEnum> enums = new HashMap<String, BaseEnum>();
        enums.put("COLORED", COLORED);
        VALUES.add(COLORED);
        enums.put("SIGN_LESS_COLORED", SIGN_LESS_COLORED);
        VALUES.add(SIGN_LESS_COLORED);
        enums.put("VALUE", VALUE);
        VALUES.add(VALUE);
    }

    public AccountMetricTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // An ordinal outside 0 to 2, such as 3, yields a new instance named "<Unknown>" with that
        // ordinal.
        return ordinal < 0 || ordinal >= VALUES.size() ? new AccountMetricTypeEnum("<Unknown>", ordinal) : VALUES.get(ordinal);
    }
}
