package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter check under the name SettingsPreferenceListener calls it by. */
public final class RuntimeChecks extends Checks {
    private RuntimeChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
