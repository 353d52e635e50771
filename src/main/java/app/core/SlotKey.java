package app.core;

/** The key a KeySlot holds; its callers use no member of it. */
public interface SlotKey {
}
