package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks that decompiled callers name under this class: Intrinsics'
 * parameter check and string concatenation.
 */
public final class KtRuntime {
    private KtRuntime() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static String concat(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
