/*
 * Holds one shared ScopeModule; volatile, so a replaced value is seen by every thread.
 */
package app.core;

public final class CacheHolder {

    public static volatile ScopeModule cache = new ScopeModule(9);
}
