/*
 * Builds, once at class load, a read-only map from each primitive Class, including void, to its
 * wrapper, e.g. int.class to Integer.class. The add helper also fills a reverse map in the same
 * pass.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveBoxingMap {
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_BOXED;

    static {
        // Capacity 16 with nine entries stays under the default 0.75 load factor (threshold 12),
        // so filling never triggers a resize.
        Map<Class<?>, Class<?>> primitiveToBoxed = new HashMap<>(2 * 8);
        Map<Class<?>, Class<?>> boxedToPrimitive = new HashMap<>(2 * 8);

        add(primitiveToBoxed, boxedToPrimitive, Boolean.TYPE, Boolean.class);
        add(primitiveToBoxed, boxedToPrimitive, Byte.TYPE, Byte.class);
        add(primitiveToBoxed, boxedToPrimitive, Character.TYPE, Character.class);
        add(primitiveToBoxed, boxedToPrimitive, Double.TYPE, Double.class);
        add(primitiveToBoxed, boxedToPrimitive, Float.TYPE, Float.class);
        add(primitiveToBoxed, boxedToPrimitive, Integer.TYPE, Integer.class);
        add(primitiveToBoxed, boxedToPrimitive, Long.TYPE, Long.class);
        add(primitiveToBoxed, boxedToPrimitive, Short.TYPE, Short.class);
        add(primitiveToBoxed, boxedToPrimitive, Void.TYPE, Void.class);

        // Callers get an unmodifiable view, so put on it throws UnsupportedOperationException.
        PRIMITIVE_TO_BOXED = Collections.unmodifiableMap(primitiveToBoxed);
        Collections.unmodifiableMap(boxedToPrimitive);
    }

    private static void add(
            Map<Class<?>, Class<?>> primitiveToBoxed, Map<Class<?>, Class<?>> boxedToPrimitive,
            Class<?> primitive, Class<?> boxed) {
        primitiveToBoxed.put(primitive, boxed);
        boxedToPrimitive.put(boxed, primitive);
    }
}
