/*
 * Wraps one mutable value. Its update method reports whether anything changed, treating two nulls
 * as equal.
 */
package app.core;

/**
 * One value of a data holder's form state; setting it tells whether it changed, so the holder
 * notifies its listeners only on a change.
 */
public final class StateValue {
    public Object value;

    public StateValue(Object initial) {
        this.value = initial;
    }

    /**
     * Returns true when the new value differs from the old one (compared with equals).
     */
    public boolean update(Object newValue) {
        // When the values are equal, the old instance stays stored: updating a value holding "a"
        // with another equal "a" keeps the first object and returns false.
        if (value == null ? newValue == null : value.equals(newValue)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
