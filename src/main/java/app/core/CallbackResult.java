package app.core;

/** The result a ResultCallback is given; its callers use no member of it. */
public interface CallbackResult {
}
