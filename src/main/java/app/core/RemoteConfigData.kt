package app.core

/**
 * The app's remote parameters: the latest and the last supported versions, whether this
 * version is blocked, and the store link. A null value has no default and is read from the remote
 * config only.
 */
data class RemoteConfigData(
    val latestVersion: Version? = null,
    val lastSupportedVersion: Version? = null,
    val blocked: Boolean? = null,
    val storeUrl: String? = null
)
