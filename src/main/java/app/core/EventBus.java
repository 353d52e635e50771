/*
 * Defines a listener registry with two ways to send: dispatchTo skips the sending listener and
 * reports handling, while dispatch takes no source.
 */
package app.core;

/**
 * Carries UI events between the holders and controllers registered on it.
 */
public interface EventBus {

    void addListener(ViewHolderConfig listener);

    void removeListener(ViewHolderConfig listener);

    void clearListeners();

    /**
     * Offers the event to the listeners other than source and returns whether one handled it.
     */
    boolean dispatchTo(ViewHolderConfig source, UIEvent event);

    void dispatch(UIEvent event);
}
