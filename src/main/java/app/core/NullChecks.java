package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime's null checks under the name MenuConsumer and RenameWatchlistAction call them by
 * (Intrinsics'); checkParameter is Checks' own.
 */
public final class NullChecks extends Checks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
