package app.core;

/**
 * A feed the client keeps across connections; its data comes from the session it lives in.
 */
public interface Feed<X, Y> extends AssemblerBase<X, Y> {
}
