/*
 * Wraps the shared FirebaseRemoteConfig instance as a Subscription of RemoteConfigData.
 * Construction registers defaults built from the given config and a minimum fetch interval. Each
 * subscribe call then fetches and activates remote values and reports either a RemoteConfigData
 * read back from the active values or the error message.
 */
package com.fenvetro.mobile.dx.library.remoteconfig.firebase

import com.fenvetro.mobile.dx.library.remoteconfig.core.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import app.core.RemoteConfigData
import app.core.Subscription
import app.core.TradingUtils.toConfigPair
import app.core.parseAppVersion

class FirebaseRemoteConfigManager(defaultConfig: RemoteConfigData, minimumFetchIntervalSeconds: Long) : Subscription<RemoteConfigData> {

    /**
     * Resolved on first use, which is the init block below.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    private val defaults: Map<String, String>

    /** The values the last activation read, by key (MultiActionListener's kind 22). */
    val configValues = HashMap<String, String>()

    init {
        val defaultValues = arrayOf(
            toConfigPair(RemoteConfigKey.STORE_URL, defaultConfig.storeUrl),
            toConfigPair(RemoteConfigKey.BLOCKED, defaultConfig.blocked),
            toConfigPair(RemoteConfigKey.LAST_SUPPORTED_VERSION, defaultConfig.lastSupportedVersion),
            toConfigPair(RemoteConfigKey.LATEST_VERSION, defaultConfig.latestVersion)
        )

        // Drops any pair that toConfigPair returned as null, then copies the result into a new
        // HashMap.
        defaults = hashMapOf<String, String>()
            .apply {
                defaultValues.filterNotNull().forEach {
                    put(it.component1(), it.component2())
                }
            }
            .let(::HashMap)

        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
            .build()

        // The defaults answer until a fetch activates remote values.
        remoteConfig.setDefaultsAsync(defaults)
        // Neither async call is awaited, so a subscribe right after construction can run before
        // they finish.
        remoteConfig.setConfigSettingsAsync(settings)
    }

    /**
     * Each call starts a new fetch, even with a null listener; success also fires when nothing new
     * was activated, and extractConfig then reads the values that were already active or the
     * defaults.
     */
    override fun subscribe(listener: Subscription.Listener<RemoteConfigData>?) {
        remoteConfig
            .fetchAndActivate()
            .addOnSuccessListener {
                listener?.onSuccess(extractConfig())
            }
            .addOnFailureListener {
                // A failure without a message is reported as an empty string.
                listener?.onError(it.message.orEmpty())
            }
    }

    /**
     * Reads the active values by key, so any key with no remote value falls back to its registered
     * default.
     */
    private fun extractConfig(): RemoteConfigData {
        return RemoteConfigData(
            latestVersion = parseAppVersion(remoteConfig.getString(RemoteConfigKey.LATEST_VERSION.toString())),
            lastSupportedVersion = parseAppVersion(remoteConfig.getString(RemoteConfigKey.LAST_SUPPORTED_VERSION.toString())),
            blocked = remoteConfig.getBoolean(RemoteConfigKey.BLOCKED.toString()),
            storeUrl = remoteConfig.getString(RemoteConfigKey.STORE_URL.toString())
        )
    }
}
