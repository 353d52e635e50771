/*
 * Supplies a long timestamp value on request.
 */
package app.core;

public interface TimeSource {
    long getTimestamp();
}
