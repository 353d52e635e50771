/*
 * Callbacks for a general exception and for a persisted installation entry, each returning a
 * boolean.
 */
package app.core;

public interface InstallationsFailureHandler {

    boolean onException(Exception exception);

    boolean onPersistenceError(com.google.firebase.installations.local.PersistedInstallationEntry error);
}
