/*
 * Defines the set of user-setting kinds as BaseEnum instances. They are built once in the static
 * block and registered in values, and fromOrdinal looks an instance up by its position in that
 * list.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UserSettingsEnum extends BaseEnum {
    public static final List<UserSettingsEnum> values = new ArrayList<>();

    public static final UserSettingsEnum UNDEFINED;

    public static final UserSettingsEnum PUSH_TOKEN;

    public UserSettingsEnum(String name, int index) {
        super(name, index);
    }

    public UserSettingsEnum() {}

    @Override
    public BaseEnum fromOrdinal(int index) {
        // An index outside the list yields a new, unregistered <Unknown> instance carrying that
        // index, so unknown ids still decode without an exception.
        if (index < 0 || index >= values.size())
            return new UserSettingsEnum("<Unknown>", index);
        return values.get(index);
    }

    static {
        HashMap<String, UserSettingsEnum> byName = new HashMap<>();
        UNDEFINED = new UserSettingsEnum("UNDEFINED", 1);
        PUSH_TOKEN = new UserSettingsEnum("PUSH_TOKEN", 0);
        byName.put("PUSH_TOKEN", PUSH_TOKEN);
        // Insertion order must follow ids: PUSH_TOKEN has id 0 and UNDEFINED has id 1, so
        // fromOrdinal(0) returns PUSH_TOKEN.
        values.add(PUSH_TOKEN);
        byName.put("UNDEFINED", UNDEFINED);
        values.add(UNDEFINED);
    }
}
