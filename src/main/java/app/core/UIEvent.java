/*
 * Event interface whose default accept turns down every handler, so an event type opts in only by
 * overriding it.
 */
package app.core;

/**
 * An event raised by a view or controller. accept hands the event to the handler method for its
 * own type and returns whether the handler took it; an event type with no handler method of its
 * own is not handled.
 */
public interface UIEvent {

    Object getSource();

    default boolean accept(UiEventHandler handler) {
        return false;
    }
}
