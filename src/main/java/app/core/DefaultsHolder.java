/*
 * Exposes the shared SharedDefaults.HOLDER instance as the DEFAULT constant.
 */
package app.core;

public interface DefaultsHolder {
    public static final DefaultsHolder DEFAULT = SharedDefaults.HOLDER;
}
