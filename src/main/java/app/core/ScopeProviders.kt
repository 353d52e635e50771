/*
 * These are typealiases only, so each new name is the same type as its target and needs no
 * adapter; for example, HasContext is ContextProvider.
 */
package app.core

/**
 * The provider interfaces of the app scope under the names the login-side flow scopes take them by
 * (AppScope implements each of them).
 */
typealias HasEnvironmentModel = ProviderSource
typealias HasApplicationSettings = AppInfoHolder
typealias HasAuthStore = HasSymbolSource
typealias HasContext = ContextProvider
typealias HasUserSecuritySettingsModel = HasNavigator
typealias HasUserPreferencesModel = SettingsProvider2
typealias HasApplicationPreferences = HasSettings
