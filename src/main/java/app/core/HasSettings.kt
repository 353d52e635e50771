package app.core

/**
 * Gives access to the app settings.
 */
interface HasSettings {
    val settings2: AppSettings
}
