/*
 * This entry type offers a single method, getTitle, and nothing else.
 */
package app.core;

/**
 * An order entry that is only a size, titled by that size.
 */
public interface SizedOrderEntry {
    String getTitle();
}
