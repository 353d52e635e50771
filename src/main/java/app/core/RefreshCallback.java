package app.core;

/**
 * Told by a news load when it starts and ends, to show the refresh indicator meanwhile.
 */
public interface RefreshCallback {
}
