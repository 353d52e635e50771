/*
 * Lists the sign-up modes FULL, SHORT and UNKNOWN as BaseEnum instances. fromOrdinal maps an index
 * to the instance at that position in values.
 */
package com.fenvetro.mobile.dxplatform.api.signup;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignUpModeEnum extends BaseEnum {
    public static final List<SignUpModeEnum> values = new ArrayList<>();

    public static final SignUpModeEnum FULL;

    public static final SignUpModeEnum SHORT;

    public static final SignUpModeEnum UNKNOWN;

    public SignUpModeEnum(String name, int index) {
        super(name, index);
    }

    public SignUpModeEnum() {}

    @Override
    public BaseEnum fromOrdinal(int index) {
        // A negative or too-large index, such as 3, produces a fresh <Unknown> instance instead of
        // failing.
        if (index < 0 || index >= values.size())
            return new SignUpModeEnum("<Unknown>", index);
        return values.get(index);
    }

    static {
        HashMap<String, SignUpModeEnum> byName = new HashMap<>();
        // The instances are constructed in reverse, but they are added to values in id order (FULL
        // 0, SHORT 1, UNKNOWN 2), so each id equals its list position.
        UNKNOWN = new SignUpModeEnum("UNKNOWN", 2);
        SHORT = new SignUpModeEnum("SHORT", 1);
        FULL = new SignUpModeEnum("FULL", 0);
        byName.put("FULL", FULL);
        values.add(FULL);
        byName.put("SHORT", SHORT);
        values.add(SHORT);
        byName.put("UNKNOWN", UNKNOWN);
        values.add(UNKNOWN);
    }
}
