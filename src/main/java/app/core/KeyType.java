/*
 * Any object can serve as a key. ROOT is one shared anonymous instance, given a readable toString
 * because it has no enum name.
 */
package app.core;

/**
 * The key of a cell in a key-value tree; screens name their cells with an enum implementing it.
 */
public interface KeyType {
    /** The key of groups that are never looked up by key. */
    KeyType ROOT = new KeyType() {
        @Override
        public String toString() {
            return "ROOT";
        }
    };
}
