package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the items of a source collection.
 *
 */
public final class SourceIterator implements Iterator {
    public final com.google.android.gms.internal.measurement.a source;
    public int index;

    @Override
    public final boolean hasNext() {
        return index < source.n();
    }


    @Override
    public final Object next() {
        // Checked again in next() so that a caller skipping hasNext() gets NoSuchElementException.
        if (index >= source.n()) {
            String msg = Messages.format("Out of bounds index: ", index);
            throw new NoSuchElementException(msg);
        }
        return source.o(index++);
    }

    /**
     * Creates an instance of the SourceIterator to iterate over items of the
     * source collection.
     * @param source a source collection to iterate on.
     */
    public SourceIterator(com.google.android.gms.internal.measurement.a source) {
        this.source = source;
        index = 0;
    }

}
