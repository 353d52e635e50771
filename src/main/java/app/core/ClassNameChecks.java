/*
 * Null-checks the loader and value, naming them by loaderName and valueName, then tells whether
 * the name of cls equals className.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNameChecks {
    public static boolean isClassNamed(ClassLoader classLoader, String loaderName, String value, String valueName, Class<?> cls, String className) {
        Intrinsics.checkNotNullParameter(classLoader, loaderName);
        Intrinsics.checkNotNullParameter(value, valueName);
        return Intrinsics.areEqual(className, cls.getName());
    }
}
