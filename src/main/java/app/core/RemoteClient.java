package app.core;

/** The client a StoreHolder is built over; its callers use no member of it. */
public interface RemoteClient {
}
