/*
 * Static state shared by every caller: a monitor object, a counter starting at 0 and a flag
 * starting false.
 */
package app.core;

public final class SyncLocks {

    public static final Object lock = new Object();
    public static int counter = 0;
    public static boolean initialized = false;

}
