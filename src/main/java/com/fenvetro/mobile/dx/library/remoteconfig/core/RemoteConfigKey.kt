/*
 * Names the remote config entries; toString returns the raw key, which FirebaseRemoteConfigManager
 * uses for both lookups and defaults.
 */
package com.fenvetro.mobile.dx.library.remoteconfig.core

enum class RemoteConfigKey(val key: String) {
    IGNORE(""),
    LATEST_VERSION("LATEST_VERSION_AND"),
    LAST_SUPPORTED_VERSION("LAST_SUPPORTED_VERSION_AND"),
    BLOCKED("VERSION_IS_BLOCKED_AND"),
    STORE_URL("GOOGLE_PLAY_STORE_URL");

    override fun toString(): String = key
}
