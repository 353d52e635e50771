package app.core;

/**
 * Represents a {@code double} value.
 */
public interface DoubleValue {
    /**
     * Returns this value as a {@code double} value
     *
     * @return <code>double</code> value
     */
    double value();
}
