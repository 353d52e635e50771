/*
 * Single-method predicate that tests one item of type T.
 */
package app.core;

public interface Filter<T> {

    boolean test(T item);
}
