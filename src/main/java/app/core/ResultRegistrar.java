/*
 * Single-method interface for registering a ResultCallback sink.
 */
package app.core;

public interface ResultRegistrar<T> {

    void register(ResultCallback sink);

}
