/*
 * Static pass-throughs with a private constructor, so no instance exists. A null parameter or
 * expression value surfaces as Kotlin's own exception carrying the given name. b returns true when
 * both values are null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's name for Kotlin's Intrinsics, as ScreenTransforms (R8's merged lambda) calls it: f checks a
 * parameter, e an expression's value, b compares two values.
 */
public final class j8 {
    private j8() {
    }

    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
