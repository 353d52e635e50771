/*
 * Exposes app settings as typed preference objects over one private SharedPreferences file. Each
 * getter builds a new wrapper object on every access instead of caching one. It passes the shared
 * storage and a key built by prefixedKey, so every setting is told apart only by its key string.
 */
package app.core

import android.content.Context

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

/**
 * MODE_PRIVATE keeps the preferences file readable only by this app.
 */
class AppPreferences2(ctx: Context) : PathFormatter(PreferencesStore(ctx.getSharedPreferences("!DXprefs!", Context.MODE_PRIVATE))), ApplicationPreferences {


    override val customServers get() = StringPreference(storage, prefixedKey(".key_custom_servers"))

    /**
     * Gives each host its own entry: prefixedKey combines the key with the host, and the result is
     * then prefixed a second time.
     */
    override fun getCachedUrl(host: String) = StringPreference(storage, prefixedKey(prefixedKey(".key_cached_url", host)))

    override val lastEventTimestamp get() = TimestampPreference(storage, prefixedKey(".key_last_event_timestamp"))

    override val lastServerKey get() = StringPreference(storage, prefixedKey(".key_last_server_key"))

    /**
     * Passes the Live key and the Key class to KeyedValueHolder along with the stored key.
     */
    override val demoLiveLatestChoice: ValueHolder5<DemoLiveEnvironmentDescriptor.Key> get() = KeyedValueHolder(
        storage, prefixedKey(".shown_latest_app_version"), DemoLiveEnvironmentDescriptor.Key.Live,
        DemoLiveEnvironmentDescriptor.Key::class.java
    )

    override val appVersion: VersionPreference get() = VersionPreference(storage, prefixedKey(".key_app_version"))

    override val lastLogin: StringPreference get() = StringPreference(storage, prefixedKey(".last_login"))

    override val lastApiVersion: VersionPreference get() = VersionPreference(storage, prefixedKey(".last_api_version"))

    override val shownVersion get() = StringPreference(storage, prefixedKey(".shown_version"))

    override val encryptedAuthData get() = StringPreference(storage, prefixedKey(".encrypted_auth_data"))

    override val isSignupScreenShown: BooleanPreference get() = BooleanPreference(storage, prefixedKey(".is_signup_screen_shown"))

    override val selectedAccountId: VersionPreference get() = VersionPreference(storage, prefixedKey(".key_selected_account_id"))

    override val connectionMode get() = IntPreference(storage, prefixedKey(".key_connection_mode"))

    /**
     * Unlike its neighbours this is a function, but it works the same way: each call returns a new
     * IntPreference on the same key.
     */
    override fun accountIndex() = IntPreference(storage, prefixedKey(".key_account_index"))
}
