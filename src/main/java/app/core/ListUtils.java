/*
 * Static helpers with no state; the private constructor keeps the class from being instantiated.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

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
        // The singleton list cannot be changed, so a caller that adds to it or removes from it
        // needs a copy first.
        return Collections.singletonList(item);
    }

    /**
     * A new list of the items the predicate accepts, in their order; the predicate gets the given
     * argument along with each item.
     */
    public static <A, T> ArrayList<T> filter(Iterable<? extends T> items, A argument, Function2<? super A, ? super T, Boolean> predicate) {
        ArrayList<T> accepted = new ArrayList<>();
        for (T item : items) {
            // The predicate's Boolean is unboxed here, so a null answer throws
            // NullPointerException.
            if (predicate.invoke(argument, item)) {
                accepted.add(item);
            }
        }
        return accepted;
    }
}
