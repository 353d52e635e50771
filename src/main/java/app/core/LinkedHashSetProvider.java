/*
 * Each get() returns a new, empty LinkedHashSet, which keeps insertion order.
 */
package app.core;

import java.util.LinkedHashSet;

public class LinkedHashSetProvider implements ValueSupplier2<Object> {
    public LinkedHashSetProvider(ProviderHost host) {

    }

    @Override
    public Object get() {
        LinkedHashSet set = new LinkedHashSet<>();
        return set;
    }
}
