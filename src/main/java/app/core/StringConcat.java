/*
 * Joins a prefix with a long's decimal text, e.g. "id" and 42 give "id42".
 */
package app.core;

public final class StringConcat {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
