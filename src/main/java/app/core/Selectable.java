/*
 * Lets an item report two separate states: whether it is selected and whether it is enabled.
 */
package app.core;

public interface Selectable {

    boolean isSelected();

    boolean isEnabled();
}
