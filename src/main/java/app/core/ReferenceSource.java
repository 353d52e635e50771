package app.core;

/** The reference a Cursor2 is made over; its callers use no member of it. */
public interface ReferenceSource {
}
