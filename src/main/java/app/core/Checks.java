package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter and equality checks under the name the merged dispatchers call them by. */
public class Checks {
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
