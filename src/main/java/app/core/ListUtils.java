package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Small list builders.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * An immutable list holding just the one item.
     */
    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
