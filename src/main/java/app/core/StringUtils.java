/*
 * Appends two strings to a caller's builder and returns everything it holds.
 */
package app.core;

public final class StringUtils {
    public static String concat(StringBuilder sb, String str, String str2)
    {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

}
