package app.core;

/**
 * A category of the news list: the key its items are loaded and kept under.
 */
public interface NewsKey {
}
