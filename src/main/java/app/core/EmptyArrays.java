/*
 * Shared zero-length int and long arrays, reused instead of allocating empty ones.
 */
package app.core;

public interface EmptyArrays {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
}
