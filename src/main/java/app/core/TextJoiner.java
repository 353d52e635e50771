/*
 * Declares a single method that takes two strings and returns one string.
 */
package app.core;

public interface TextJoiner {
    String join(String firstArg, String secondArg);
}
