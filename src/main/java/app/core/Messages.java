/*
 * Joins a string and an int, so format("id=", 5) gives "id=5".
 */
package app.core;

public final class Messages {
    public static String format(String str, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }
}
