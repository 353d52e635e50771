/*
 * Extends ValueSource with an int-to-int lookup by index.
 */
package app.core;

public interface Lookup<T> extends ValueSource<T> {

    int lookup(int index);

}
