/*
 * Dispatcher is a tagged holder: each constructor fixes an integer kind and stores one payload,
 * and every method casts payload to the single type it needs, so calling a method on an instance
 * built with a different constructor throws ClassCastException. Account lookups need the
 * ResultProvider form (kind 5), chart grouping needs PortfolioData (kind 1), settings parsing
 * needs PortfolioPainter (kind 12), reading cached settings needs the FileStore form (kind 11),
 * and the map query needs ContentProviderSource (kind 10). The two event callbacks branch on kind:
 * 2 handles a BasePricedOrder and any other kind an OrderEntryField.
 */
package app.core

import android.util.Log
import androidx.collection.ArrayMap
import com.fenvetro.dxmarket.client.model.chart.ChartDrawer
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import com.fenvetro.pipestone.api.util.ListTO
import com.google.android.gms.common.internal.TelemetryData
import com.google.firebase.crashlytics.internal.common.CommonUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Shared holder whose behaviour depends on [kind]; [payload] is the object the selected behaviour works on.
 */
class Dispatcher private constructor(
    var kind: Int,
    @JvmField var payload: Any?
) : DataEventListener, ValueLoader {

    constructor(s: ContentProviderSource) : this(10, s)
    constructor(source: TelemetryData) : this(9, source)
    constructor(source: Performer) : this(6, source)
    constructor(source: ResultProvider<*>) : this(5, source)
    constructor(source: BasePricedOrder) : this(2, source)
    constructor(source: OrderEntryField) : this(3, source)
    constructor(source: StudyParameterTO) : this(0, source)
    constructor(source: OrderEventFormatter) : this(4, source)
    constructor(source: Class<*>) : this(7, source)
    constructor(source: EventBus) : this(8, source)
    constructor(source: PortfolioData) : this(1, source)
    constructor(source: PortfolioPainter) : this(12, source)
    /**
     * Kind 11 keeps only the settings File taken from the store, and readCachedSettings reads that
     * File.
     */
    constructor(fileStore: FileStore) : this(11, fileStore.getFile("com.crashlytics.settings.json"))
    /**
     * Defaults to kind 14 with an okhttp ConnectionPool of 5 idle connections kept alive for 5
     * minutes.
     */
    constructor() : this(5, 5L, TimeUnit.MINUTES)
    /**
     * The arguments go to okhttp3.ConnectionPool as maximum idle connections, keep-alive duration
     * and its unit.
     */
    constructor(source: Int, value: Long, unit: TimeUnit) : this(14, okhttp3.ConnectionPool(source, value, unit))
    constructor(source: Field) : this(13, source)

    /**
     * Before any response has arrived, current() is null and the shared empty list is returned
     * through an unchecked cast.
     */
    fun getAccounts(): ListTO<AccountTO> {
        val data = (payload as ResultProvider<*>).invoke() as CurrentValue
        val response = data.current() as AccountsResponseTO?
        return if (response != null) response.accounts else ListTO.EMPTY as ListTO<AccountTO>
    }

    /**
     * Returns the first account whose key matches accountId; it falls back to AccountTO.DEFAULT
     * both when no response exists yet and when no account matches.
     */
    fun findAccountById(accountId: Int): AccountTO {
        val data = (payload as ResultProvider<*>).invoke() as CurrentValue
        val response = data.current() as AccountsResponseTO?
        return response?.accounts?.find { it.key.accountId == accountId } ?: AccountTO.DEFAULT
    }

    fun buildStacks(
        source: ChartRangeModel,
        view: AxisContext,
        i: Int
    ): List<RequestGroup> {
        val times = source.dataSource
        val width = view.height
        val size = (payload as PortfolioData).getCount()
        val step = view.barWidth
        val offsets = ChartDrawer.computeBarLayout(step)
        val firstOffset = offsets[0]
        val secondOffset = offsets[1]
        // One entry per portfolio item, filled in index order and then sorted, so the grouping
        // below follows the comparator's order and not the portfolio's.
        val markers = arrayOfNulls<PendingOrderLine>(size)
        for (index in 0 until size) {
            val marker = (payload as PortfolioData).getItem(index)
            var gridIndex = -1
            // Find the time interval that contains the marker; the last interval also takes later markers.
            var column = 1
            while (column < times.size()) {
                val left = times.getTimestamp(column - 1)
                val right = times.getTimestamp(column)
                if ((left < marker.timestamp && marker.timestamp <= right)
                    || (column == times.size() - 1 && marker.timestamp > right)
                ) {
                    // With step 10 and offsets [2, 3], a marker in column 4 gets 10*4+3+2 = 45. A
                    // marker at or before the first timestamp, or any marker when there are fewer
                    // than two timestamps, keeps -1, and column ends at times.size().
                    gridIndex = step * column + secondOffset + firstOffset
                    break
                }
                column++
            }
            // The vertical position is clamped to 0..view.height, so a value off the axis is drawn
            // on its edge.
            var position = source.primaryAxis.toY(marker.value, width)
            if (position < 0) {
                position = 0
            } else if (position > width) {
                position = width
            }
            markers[index] = PendingOrderLine(marker, gridIndex, position, column)
        }
        Arrays.sort(markers, IntKeyComparator())
        val groups = ArrayList<RequestGroup>(size)
        var current: RequestGroup? = null
        // Markers closer than i to the start of the current group are merged into it.
        for (index in 0 until size) {
            // Every slot was filled by the first loop, so the non-null assertion holds here.
            val m = markers[index]!!
            val position = m.getEndColumn()
            // Entries whose end column falls outside 0..view.height are dropped and never start or
            // join a group.
            if (position > width || position < 0) {
                continue
            }
            // Distance is measured from current.key, which a merge never changes. With i = 8 and
            // key 20, positions 25 and 28 join the group, but 30 starts a new one even though it
            // is only 2 past 28.
            if (current != null && position - current.key <= i) {
                // The group's remaining value moves to each newly merged position, so it ends up
                // holding the last member's position.
                current.remaining = position
                current.members.add(m)
            } else {
                current = RequestGroup(m)
                groups.add(current)
            }
        }
        return groups
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Config {
        // getInt throws JSONException when settings_version is missing or not an integer, and the
        // caller receives it.
        val i = json.getInt("settings_version")
        // Only version 3 gets SettingsV3Transform. Every other version is logged and parsed by
        // DefaultConfigFactory.
        val h: ConfigFactory = if (i != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version ${i}. Using default settings values.",
                null
            )
            DefaultConfigFactory()
        } else {
            SettingsV3Transform()
        }
        return h.create(payload as PortfolioPainter, json)
    }

    fun readCachedSettings(): JSONObject? {
        var fileInputStream: FileInputStream? = null
        // Returns null when the file is missing, cannot be read or does not hold valid JSON; both
        // catch blocks log and swallow the error.
        return try {
            val file = payload as File
            if (!file.exists()) {
                null
            } else {
                fileInputStream = FileInputStream(file)
                try {
                    val jsonRawString = CommonUtils.streamToString(fileInputStream)
                    JSONObject(jsonRawString)
                } catch (e: Exception) {
                    Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
                    null
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // The finally block runs on every path, including the one where the file is missing
            // and no stream was opened.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    override fun queryMap(): Any {
        val cr = (payload as ContentProviderSource)
        val cursor = cr.resolver.query(cr.uri, ContentProviderSource.PROJECTION, null, null, null)
        // A null cursor and a cursor with no rows both give an empty immutable map.
        return if (cursor == null) Collections.emptyMap<String, String>() else {
            try {
                val resultSize = cursor.count
                if (resultSize == 0) Collections.emptyMap<String, String>() else {
                    // Up to 256 rows use an ArrayMap. Larger results use a HashMap with room for
                    // every row at load factor 1.0, so filling it does not trigger a resize.
                    val resultMap: MutableMap<String, String> = if (resultSize <= 256) ArrayMap(resultSize) else HashMap(
                        resultSize,
                        1.0f
                    )
                    while (cursor!!.moveToNext()) {
                        // Column 0 is the key and column 1 the value. A repeated key keeps the
                        // value from the later row.
                        resultMap[cursor.getString(0)] = cursor.getString(1)
                    }
                    resultMap
                }
            } finally {
                // The cursor is closed even when reading a row throws.
                cursor!!.close()
            }
        }
    }

    override fun onItemRemoved(key: String) {
        // Kind 2 means a BasePricedOrder payload; every other kind is treated as OrderEntryField.
        when (kind) {
            2 -> (payload as BasePricedOrder).context.listener.onQuoteRemoved((payload as BasePricedOrder))
            else -> (payload as OrderEntryField).context.listener.onInstrumentRemoved((payload as OrderEntryField))
        }
    }

    override fun onTimeout(
        timeout: Long
    ) {
        when (kind) {
            // Costs are recalculated before the listener is called, so onQuoteUpdated sees the new
            // costs.
            2 -> {
                (payload as BasePricedOrder).recalculateCosts()
                (payload as BasePricedOrder).context.listener.onQuoteUpdated((payload as BasePricedOrder))
            }
            else -> (payload as OrderEntryField).context.listener.onInstrumentUpdated((payload as OrderEntryField))
        }
    }
}
