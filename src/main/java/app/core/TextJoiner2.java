/*
 * Joins the four parts in order, e.g. "x", 1, ":", 2 gives "x1:2".
 */
package app.core;

public final class TextJoiner2 {

    public static String join(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }
}
