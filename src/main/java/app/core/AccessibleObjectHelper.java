package app.core;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleObjectHelper {

    public static final AccessibleObjectHelper IMPL;

    static {
        // Chooses the implementation once per process from the Java version: below 9 uses the legacy
        // helper.
        AccessibleObjectHelper accessibleObjectHelper =
                JavaVersion.getMajorJavaVersion() < 9
                        ? new AccessibleObjectHelper2()
                        : new CurrentAccessibleObjectHelper();
        IMPL = accessibleObjectHelper;
    }

    public abstract void makeAccessible(AccessibleObject accessible);
}
