package app.core;

/** An entry of a ListenerRegistry; its callers use no member of it. */
public interface ListenerEntry {
}
