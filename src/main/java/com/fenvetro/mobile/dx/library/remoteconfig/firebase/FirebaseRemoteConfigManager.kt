package com.fenvetro.mobile.dx.library.remoteconfig.firebase

import android.util.Log

import com.fenvetro.mobile.dx.library.remoteconfig.core.RemoteConfigKey

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.core.AppRegistry
import app.core.ConfigContainer
import app.core.ConfigSettingsCallable
import app.core.RemoteConfigClient
import app.core.RemoteConfigComponent
import app.core.RemoteConfigSettings
import app.core.Subscription
import app.core.TaskCallbacks
import app.core.Tasks
import app.core.TradingUtils.toConfigPair
import app.core.VersionConfig

class FirebaseRemoteConfigManager(config: VersionConfig, minimumFetchInterval: Long) : Subscription<VersionConfig> {

    private val remoteConfig: RemoteConfigClient by lazy {
        with(AppRegistry.getInstance()) {
            ensureInitialized()
            components.get(RemoteConfigComponent::class.java).get()
        }
    }

    private val defaults: Map<String, String>

    init {
        // Local defaults come from the given config, so values are available before any fetch
        // completes.
        val defaultValues = arrayOf(
            toConfigPair(RemoteConfigKey.STORE_URL, config.storeUrl),
            toConfigPair(RemoteConfigKey.BLOCKED, config.blocked),
            toConfigPair(RemoteConfigKey.LAST_SUPPORTED_VERSION, config.lastSupportedVersion),
            toConfigPair(RemoteConfigKey.LATEST_VERSION, config.latestVersion)
        )

        defaults = hashMapOf<String, String>()
            .apply {
                // Null pairs are dropped, leaving only keys that have a value.
                defaultValues.filterNotNull().forEach {
                    put(it.component1(), it.component2())
                }
            }
            .let(::HashMap)

        val settings = RemoteConfigSettings.Builder().run {
            // A negative interval fails here with IllegalArgumentException, before any settings
            // are applied.
            require(minimumFetchInterval >= 0) {
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            }
            this.minimumFetchIntervalSeconds = minimumFetchInterval
            RemoteConfigSettings(this)
        }

        try {
            // The defaults are stored as a container in the fetched cache with the default fetch
            // time, so a real fetch replaces them.
            ConfigContainer(JSONObject(defaults), ConfigContainer.DEFAULT_FETCH_TIME, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            // If the defaults cannot be turned into JSON, the error is logged and nothing is
            // cached.
            Log.e(TAG, "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            null
        }?.let {
            remoteConfig.fetchedCache.put(it).onSuccessTask(TaskCallbacks.IGNORE_RESULT)
        }

        // Settings are applied on the client's own executor, apart from the caller's thread.
        Tasks.call(remoteConfig.executor, ConfigSettingsCallable(remoteConfig, settings))
    }

    /**
     * Each subscribe starts a new fetch and activate; the listener gets one update or one failure
     * per call.
     */
    override fun subscribe(listener: Subscription.Listener<VersionConfig>) {
        remoteConfig
            .fetchAndActivate()
            .addOnSuccessListener {
                listener.onUpdate(extractConfig())
            }
            .addOnFailureListener {
                listener.onFail()
            }
    }

    /**
     * Values are read after activation, so keys missing remotely fall back to the cached defaults.
     */
    private fun extractConfig(): VersionConfig {
        return VersionConfig(
            latestVersion = remoteConfig.getInt(RemoteConfigKey.LATEST_VERSION.toString()),
            lastSupportedVersion = remoteConfig.getInt(RemoteConfigKey.LAST_SUPPORTED_VERSION.toString()),
            blocked = remoteConfig.getBoolean(RemoteConfigKey.BLOCKED.toString()),
            storeUrl = remoteConfig.getString(RemoteConfigKey.STORE_URL.toString())
        )
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
    }
}
