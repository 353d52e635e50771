/*
 * q returns Collections.singletonList, which is immutable, so adding to or removing from the
 * result throws UnsupportedOperationException.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Static helpers the first commit's classes call as EntryPoints; written from their calls (only
 * the members the built ones use): q makes a one-element list.
 */
public final class EntryPoints {
    private EntryPoints() {
    }

    public static <T> List<T> q(T element) {
        return Collections.singletonList(element);
    }
}
