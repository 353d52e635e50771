/*
 * Single-method contract for anything that reports an integer count.
 */
package app.core;

public interface CountProvider {
    int count();
}
