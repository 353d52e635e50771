/*
 * Declares the listener, loader, file-store and settings types a dispatcher works with; most are
 * bare interfaces or field holders. The one with logic, SettingsV3Transform, turns a settings JSON
 * object into a Config. It falls back to a default for each value it reads except
 * settings_version.
 */
package app.core

import android.content.ContentResolver
import android.net.Uri
import org.json.JSONObject
import java.io.File

// The types Dispatcher's kinds work on that the first commit declares nowhere, written from
// Dispatcher's own calls, with only the members it uses.

/** Kinds 2 and 3: an order field's quote or instrument went away or timed out. */
interface DataEventListener {
    fun onItemRemoved(key: String)
    fun onTimeout(timeout: Long)
}

/** Kind 10: loads a key/value map. */
interface ValueLoader {
    fun queryMap(): Any
}

/** Kind 10: a content provider's key/value table. */
class ContentProviderSource(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri) {
    companion object {
        /**
         * The query projection lists the columns key and value, in that order.
         */
        @JvmField val PROJECTION = arrayOf("key", "value")
    }
}

/** Kind 5: what the result provider gives, holding the latest accounts answer. */
interface CurrentValue {
    fun current(): Any?
}

/** Kind 6's source. */
interface Performer

/** Kind 11: the directory of cached files. */
class FileStore(@JvmField val directory: File) {
    /**
     * Resolves the name against the directory without touching the disk, so the file need not
     * exist.
     */
    fun getFile(name: String) = File(directory, name)
}

/** Kind 12: turns a settings answer into its settings. */
interface ConfigFactory {
    fun create(painter: PortfolioPainter, json: JSONObject): Config
}

/** Crash reporting settings, as parsed from a settings answer or the defaults. */
class Config(
    @JvmField val expiresAtMillis: Long, @JvmField val sessionData: Counts, @JvmField val featureFlags: Options,
    @JvmField val settingsVersion: Int, @JvmField val cacheDuration: Int, @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double, @JvmField val onDemandBackoffStepDurationSeconds: Int
) {
    class Counts(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
    class Options(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean)
}

/** Settings version 3: each value read from the answer, the defaults' value where it has none. */
class SettingsV3Transform : ConfigFactory {
    override fun create(painter: PortfolioPainter, json: JSONObject): Config {
        // A missing or non-object session or features entry becomes an empty object, so the
        // lookups below fall back to their defaults.
        val session = json.optJSONObject("session") ?: JSONObject()
        val features = json.optJSONObject("features") ?: JSONObject()
        // The duration is in seconds: the expiry default below multiplies it by 1000, so the
        // default 3600 puts expiry one hour from now in milliseconds.
        val cacheDuration = json.optInt("cache_duration", 3600)
        // settings_version is read with getInt, so an answer without it throws JSONException
        // instead of defaulting. maxCompleteSessionsCount is always 4.
        return Config(
            json.optLong("expires_at", System.currentTimeMillis() + cacheDuration * 1000L),
            Config.Counts(session.optInt("max_custom_exception_events", 8), 4),
            Config.Options(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false)),
            json.getInt("settings_version"), cacheDuration,
            json.optDouble("on_demand_upload_rate_per_minute", 10.0), json.optDouble("on_demand_backoff_base", 1.2),
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        )
    }
}
