/*
 * Mutable holder for one int, with a Kotlin default-constructor overload that ignores its marker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValueHolder2 {
    public int value;

    public ValueHolder2() {
    }

    public ValueHolder2(DefaultConstructorMarker marker) {
        this();
    }
}
