package app.core;

/**
 * A supplier of a value.
 *
 * @param <T> the type of value
 */
public interface ValueSupplier4<T> extends ValueProvider<T> {

    /**
     * Return value of type {@code T}.
     *
     * @return value of type {@code T}
     */
    @Override
    T get();
}
