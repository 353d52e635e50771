/*
 * Holds one static int constant, set to zero in the static initializer.
 */
package app.core;

public final class ConstantsHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
