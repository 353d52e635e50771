/*
 * Declares a single operation that turns a stack trace array into a filtered array.
 */
package app.core;

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] elements);
}
