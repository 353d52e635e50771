package app.core;

/**
 * Holder of the news list's categories, as the constants of its own {@link NewsKey} enum.
 */
public interface NewsCategories {
}
