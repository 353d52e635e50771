/*
 * Joins two strings; a null argument is written as the text "null".
 */
package app.core;

public final class StringConcatUtil {

    public static String concat(String first, String second) {
        return first + second;
    }

}
