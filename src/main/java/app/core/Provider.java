/*
 * Marker interface that extends javax.inject.Provider and declares no members of its own.
 */
package app.core;

public interface Provider<T> extends javax.inject.Provider<T>
{
}
