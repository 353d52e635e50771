/*
 * Each getter at the end reads one of the properties under a plainer name, so callers can ask for
 * appVersion or downloadUrl whatever the property is called.
 */
package app.core

/**
 * What the app knows about itself: the installed version, the client description sent at login,
 * the version the user skipped and the links (forgot password, sign-up, store).
 */
interface AppSettings {
    /** The installed version name. */
    val description: String

    /** The client description sent with a login. */
    val status: ClientInfo

    /** The newest version the user was already shown (and skipped), "" if none. */
    val symbol: String

    /** The forgot-password link, null when the server offers none. */
    val currency: String?

    /** The sign-up link, null when there is none. */
    val type: String?

    /** The store page of the app. */
    val subType: String

    val isTradable: Boolean

    /**
     * These have default bodies, so an implementation supplies only the properties.
     */
    fun appVersion(): String = description

    fun downloadUrl(): String = subType

    fun skippedVersion(): String = symbol

    fun signUpUrl(): String? = type
}
