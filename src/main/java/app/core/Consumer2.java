package app.core;

/**
 * Single-method callback that receives one value.
 */
public interface Consumer2<T> {
    void accept(T t);
}
