package app.core;

/** What RequestDispatcher.prepare gives; its callers use no member of it. */
public interface PreparedRequest {
}
