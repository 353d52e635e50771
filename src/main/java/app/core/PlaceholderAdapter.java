/*
 * Subclass of ApiClient that adds and overrides nothing.
 */
package app.core;

public class PlaceholderAdapter extends ApiClient {
}
