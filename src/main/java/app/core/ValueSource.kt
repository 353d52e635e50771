/*
 * Gives ValueProvider a separate name and adds no members.
 */
package app.core

interface ValueSource<V> : ValueProvider<V>
