package app.core;

/**
 * Filter over UIEvent values; accept returns true for events that should be handled.
 */
public interface ViewHolderConfig {

	boolean accept(UIEvent event);

}
