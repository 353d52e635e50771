/*
 * A row key of a key-value model, found by name.
 */
package app.core;

/**
 * Key of a row in a key-value model; rows are looked up by its name.
 */
public interface ModelKey {
    String name();
}
