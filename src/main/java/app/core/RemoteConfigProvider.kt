/*
 * Exposes the config through one property, as a Subscription of RemoteConfigData values.
 */
package app.core

/**
 * Gives the remote config of the app: its parameters once fetched, else the app's defaults.
 */
interface RemoteConfigProvider {
    val remoteConfigManager: Subscription<RemoteConfigData>
}
