package app.core;

/**
 * An event raised by a view or controller. accept hands the event to the handler method for its
 * own type and returns whether the handler took it.
 */
public interface UIEvent {

    Object getSource();

    boolean accept(UiEventHandler handler);
}
