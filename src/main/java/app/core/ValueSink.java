package app.core;

/** The target that a ValueConverter writes to; its callers use no member of it. */
public interface ValueSink {
}
