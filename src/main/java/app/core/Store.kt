/*
 * Looks up SecuritySettings by login id and exposes the current settings, which may be null.
 */
package app.core

interface Store {
    fun get(loginId: String): SecuritySettings

    val current: SecuritySettings?
}
