package app.core;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleObjectHelper {

    public static final AccessibleObjectHelper IMPL;

    static {
        // Chooses the implementation once per process from the SDK level: below 9 uses the legacy
        // helper.
        AccessibleObjectHelper accessibleObjectHelper =
                Android.sdkInt < 9
                        ? new LegacyAccessibleObjectHelper()
                        : new CurrentAccessibleObjectHelper();
        IMPL = accessibleObjectHelper;
    }

    public abstract void makeAccessible(AccessibleObject accessible);
}
