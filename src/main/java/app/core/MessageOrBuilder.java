package app.core;

/**
 * Exposes a {@link ResultStatus}.
 */
public interface MessageOrBuilder {

    /**
     * Returns the ResultStatus held by the implementing object.
     */
    ResultStatus getResult();
}
