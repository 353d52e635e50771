package app.core

/**
 * Gives one snapshot of the current settings.
 */
interface SettingsSnapshotProvider {
    fun getSettingsSnapshot(): SettingsSnapshot
}
