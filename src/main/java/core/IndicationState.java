/*
 * Declares only three read-only values and no state; every priority, flag and message comes from
 * an implementation.
 */
package core;

/**
 * A kind of indication a screen can show while its content is not ready: the higher priority wins
 * over a shown one, a cancellable kind shows the progress spinner, and the message is a string
 * resource (0 for none).
 */
public interface IndicationState {

    int getPriority();

    boolean isCancellable();

    int getMessageResId();
}
