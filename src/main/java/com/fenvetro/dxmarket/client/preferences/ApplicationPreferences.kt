/*
 * Declares the app-wide preference handles. Every member is a typed preference object, not a plain
 * value, so callers read and write through it. getCachedUrl hands out a separate string preference
 * for each balancer host. accountIndex, unlike the rest, is a function. The demo/live choice is
 * held as a ValueHolder5 of the descriptor's Key rather than a string.
 */
package com.fenvetro.dxmarket.client.preferences

import app.core.BooleanPreference
import app.core.IntPreference
import app.core.StringPreference
import app.core.TimestampPreference
import app.core.ValueHolder5
import app.core.VersionPreference
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor

/**
 * The app-wide preferences, shared by every account: servers, cached addresses, last login, the
 * versions seen and the saved authorization data.
 */
interface ApplicationPreferences {
    val customServers: StringPreference

    /** The trading address cached for one balancer host. */
    fun getCachedUrl(host: String): StringPreference

    val lastEventTimestamp: TimestampPreference

    val lastServerKey: StringPreference

    /** Demo or live, as last chosen on the login form. */
    val demoLiveLatestChoice: ValueHolder5<DemoLiveEnvironmentDescriptor.Key>

    val appVersion: VersionPreference

    val lastLogin: StringPreference

    val lastApiVersion: VersionPreference

    /** The newest app version the user was already told about (and skipped). */
    val shownVersion: StringPreference

    val encryptedAuthData: StringPreference

    val isSignupScreenShown: BooleanPreference

    val selectedAccountId: VersionPreference

    /** The connection mode the saved login was made with. */
    val connectionMode: IntPreference

    /** The id of the trading account selected last (0 until a login reports one). */
    fun accountIndex(): IntPreference
}
