/*
 * Wraps preference values in a new UserSecurityPreferences on every get or current read. current
 * is null exactly when preferences.primary is null.
 */
package app.core

import android.content.Context

/**
 * The security settings of each user, read from that user's preferences; [current] is the last
 * used account's, null before any login.
 */
class UserPrefsProvider(
    private val preferences: ValueProvider2,
    private val context: Context
) : Store {

    override fun get(loginId: String): SecuritySettings = UserSecurityPreferences(preferences[loginId], context)

    override val current: SecuritySettings?
        get() = preferences.primary?.let { UserSecurityPreferences(it, context) }
}
