/*
 * Adapts an iterator by casting each element to String and returning it wrapped in a new
 * ScriptString. A non-String element throws ClassCastException, and hasNext is passed straight
 * through.
 */
package app.core;

import java.util.Iterator;

public final class WrappingStringIterator implements Iterator {
    public final Iterator $this_wrapStrings;

    public WrappingStringIterator(Iterator iterator) {
        this.$this_wrapStrings = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.$this_wrapStrings.hasNext();
    }

    @Override
    public final Object next() {
        return new ScriptString((String) this.$this_wrapStrings.next());
    }
}
