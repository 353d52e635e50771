package app.core;

/** Holds the builder type that a ConfigRegistration keeps. */
public interface ConnectorService {
    /** A builder a ConfigRegistration keeps; its callers use no member of it. */
    interface Builder {
    }
}
