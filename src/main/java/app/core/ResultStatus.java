package app.core;

/** The status that RequestDispatcher.canHandle takes; its callers use no member of it. */
public interface ResultStatus {
}
