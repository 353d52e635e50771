package app.core

import android.content.Context

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor

/**
 * All keys live in one private shared-preferences file; every getter builds a fresh wrapper over
 * the same store.
 */
class AppPreferences2(ctx: Context) : PreferencesBase(SharedPreferencesStorage(ctx.getSharedPreferences("!DXprefs!", Context.MODE_PRIVATE))), AppPreferences {


    override val customServers get() = StringPreference(mDelegate, prepareKey(".key_custom_servers"))

    /**
     * The key is prepared twice, first combined with the host, so each host gets its own cached
     * URL entry.
     */
    override fun getCachedUrl(host: String) = StringPreference(mDelegate, prepareKey(prepareKey(".key_cached_url", host)))

    override val lastEventTimestamp get() = TimestampPreference(mDelegate, prepareKey(".key_last_event_timestamp"))

    override val lastServerKey get() = StringPreference(mDelegate, prepareKey(".key_last_server_key"))

    /**
     * Stored under the ".shown_latest_app_version" key; reads Live when nothing is saved.
     */
    override val demoLiveLatestChoice: ValueHolder5<DemoLiveEnvironmentDescriptor.Key> get() = KeyedValueHolder(
        mDelegate, prepareKey(".shown_latest_app_version"), DemoLiveEnvironmentDescriptor.Key.Live,
        DemoLiveEnvironmentDescriptor.Key::class.java
    )

    override val appVersion: VersionPreference get() = VersionPreference(mDelegate, prepareKey(".key_app_version"))

    override val lastLogin: StringPreference get() = StringPreference(mDelegate, prepareKey(".last_login"))

    override val lastApiVersion: VersionPreference get() = VersionPreference(mDelegate, prepareKey(".last_api_version"))

    override val shownVersion get() = StringPreference(mDelegate, prepareKey(".shown_version"))

    override val encryptedAuthData get() = StringPreference(mDelegate, prepareKey(".encrypted_auth_data"))

    override val isSignupScreenShown: BooleanPreference get() = BooleanPreference(mDelegate, prepareKey(".is_signup_screen_shown"))

    /**
     * Account id is held as a VersionPreference, so it shares that type's storage format.
     */
    override val selectedAccountId: VersionPreference get() = VersionPreference(mDelegate, prepareKey(".key_selected_account_id"))

}
