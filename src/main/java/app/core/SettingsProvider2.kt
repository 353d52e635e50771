/*
 * Exposes one read-only settings provider.
 */
package app.core

interface SettingsProvider2 {
    val settings: ValueProvider2
}
