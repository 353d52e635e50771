/*
 * Appends an int and then a char to the builder and returns its full text, for example "x", 12,
 * 'a' gives "x12a".
 */
package app.core;

public final class StringPairBuilder {
    public static String appendIntAndChar(StringBuilder sb, int num, char suffix) {
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }
}
