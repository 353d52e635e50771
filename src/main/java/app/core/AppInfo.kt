/*
 * Supplies app and device details as AppSettings: the version name, client info for the server,
 * the store link, and two URLs built from the link state with user properties appended as a query
 * string. linkState is fixed at Idle, so currency and type return null unless a subclass overrides
 * getLinkState.
 */
package app.core

import android.content.Context
import android.os.Build
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.taldalin.dx.R
import java.util.GregorianCalendar

open class AppInfo(
    private val context: Context,
    private val preferences: ApplicationPreferences
) : AppSettings {

    override val description: String
        get() = version

    /**
     * versionName may be null, and orEmpty turns that into an empty string.
     */
    private val version: String = context.getPackageInfo2().versionName.orEmpty()

    init {
        // result not used
        context.getPackageInfo2()
    }

    private val linkState: ServerUrlState = ServerUrlState.Idle

    override val status: ClientInfo
        get() {
            val app = context.packageName
            val ver = context.getPackageInfo2().versionName
            val device = Build.VERSION.RELEASE
            val model = Build.DEVICE
            val vendor = Build.BRAND
            // Builds a query-style string such as wlname=Main&timezone=Europe/Paris. watchlistName
            // is read on each access, so changes to it show up in later results.
            val deviceDesc =
                "wlname=" + watchlistName + "&timezone=" + GregorianCalendar.getInstance().timeZone.id
            return ClientInfo(app, ver, "Android", device, model, vendor, deviceDesc)
        }

    override val symbol: String
        get() = preferences.shownVersion.get()


    private val storeUrl: String = context.getString(R.string.app_google_play_store_url)
    var watchlistName: String = context.getString(R.string.wlname)

    override val currency: String?
        get() {
            return getLinkState().run {
                when (this) {
                    is ServerUrlState.URL -> forgotPasswordUrl?.let {
                        val stringBuilder = Defaults.DEFAULT.getUserProperties().entries
                            .joinToString("&") { (key, value) -> "$key=$value" }
                        // Chooses the separator so existing parameters are kept: p?a=1 becomes
                        // p?a=1&k=v, while p becomes p?k=v.
                        val connector = if (it.contains("?")) "&" else "?"
                        it + connector + stringBuilder
                    }
                    else -> null
                }
            }
        }

    override val type: String?
        get() {
            return getLinkState().run {
                when (this) {
                    is ServerUrlState.URL -> {
                        val stringBuilder = Defaults.DEFAULT.getUserProperties().entries
                            .joinToString("&") { (key, value) -> "$key=$value" }
                        val connector = if (url.contains("?")) "&" else "?"
                        url + connector + stringBuilder
                    }
                    else -> null
                }
            }
        }

    override val subType: String
        get() = storeUrl

    /**
     * Open so that a subclass can supply a real link state; the base class always returns Idle.
     */
    open fun getLinkState(): ServerUrlState {
        return linkState

    }

    /**
     * This implementation always reports false.
     */
    override val isTradable: Boolean
        get() = false
}
