package app.core;

/**
 * Receives UI events; handleEvent returns true for an event it handled.
 */
public interface ViewHolderConfig {

	boolean handleEvent(UIEvent event);

}
