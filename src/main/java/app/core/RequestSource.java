/*
 * next may block and can be interrupted, as its InterruptedException shows.
 */
package app.core;

/**
 * Gives the connection daemon its next request; null ends the daemon.
 */
public interface RequestSource {
    ConnectionRequest next() throws InterruptedException;
}
