/*
 * Appends the list's string form and then the separator to the given builder and returns the whole
 * builder text; e.g. builder "x", list [a, b] and ',' give "x[a, b],".
 */
package app.core;

import java.util.List;

public final class StringBuilderUtils {
    public static String appendToString(StringBuilder stringBuilder, List strings, final char separator) {
        stringBuilder.append(strings);
        stringBuilder.append(separator);
        return stringBuilder.toString();
    }
}
