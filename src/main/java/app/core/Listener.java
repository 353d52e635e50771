package app.core;

/** A listener an ObserverList holds; its callers use no member of it. */
public interface Listener {
}
