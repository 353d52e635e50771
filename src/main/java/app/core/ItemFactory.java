/*
 * Builds a TypeRegistryBase for a given position.
 */
package app.core;

public interface ItemFactory {
    TypeRegistryBase create(int position);
}
