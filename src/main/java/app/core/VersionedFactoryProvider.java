/*
 * Creates a type registry for the requested version; versions above 39 are rejected with
 * IllegalArgumentException.
 */
package app.core;

public class VersionedFactoryProvider implements ItemFactory {
    @Override // app.core.ItemFactory
    public TypeRegistryBase create(int i) {
        // Only the upper bound is checked; any version of 39 or lower goes straight to the
        // registry.
        if (i <= 39) {
            return new DxTypeRegistry(i, new ScopeModule(7).forVersion(i));
        }
        throw new IllegalArgumentException(TextJoiner2.join("Cannot create factory with version ", i, ", highest supported version is ", 39));
    }
}
