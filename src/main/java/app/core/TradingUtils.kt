package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import com.fenvetro.mobile.dx.library.remoteconfig.core.RemoteConfigKey

import java.io.IOException
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.Pair
import kotlin.math.min

@Suppress("DuplicatedCode")
object TradingUtils {

    /**
     * Global mutable state shared by every caller of this object.
     */
    var fallbackText: String? = null

    /** The browser package chosen for Custom Tabs; null until one is found. */
    @JvmField
    var customTabsPackage: String? = null

    /**
     * Merges `old` into `updated`.
     *
     * If `old.getClass() != updated.getClass()`, `old` is not used and `updated` is merged with null.
     *
     * @param old - old instance of the class.
     * @param updated - updated instance of the class (all changes will be from here).
     *
     * @return - `updated` with merged changes, or `old` when `updated` is null.
     */
    @JvmStatic
    fun <T : TransferObject> mergeChanged(old: T?, updated: T?): T? {
        // A null update keeps the old object, which may itself be null.
        if (updated == null) {
            return old
        }
        // A class mismatch means the old fields do not apply, so the update is merged against
        // nothing.
        if (old != null && updated.javaClass != old.javaClass) {
            updated.mergeWith(null)
            return updated
        }
        updated.mergeWith(old)
        return updated
    }

    /**
     * Calculates sum of values of two arrays.
     * The result is stored in the second array and overwrites existing values.
     *
     * @param value - first array with values.
     * @param result - second array with values. Only this array will be changed.
     *
     * @return - [result] with added values, or [value] when [result] is null.
     */
    @JvmStatic
    fun addArrays(value: LongArray?, result: LongArray?): LongArray? {
        if (result == null) {
            return value
        }
        // Only the overlapping prefix is added: [1,2,3] into [10,20] gives [11,22].
        if (value != null && value.isNotEmpty() && result.isNotEmpty()) {
            val count = min(value.size, result.size)
            for (i in 0 until count) {
                result[i] += value[i]
            }
        }
        return result
    }

    /**
     * Compares a value with an updated value and returns the updated value if they differ.
     *
     * This function is useful for determining if an object has changed by equals.
     *
     * @param value the original value
     * @param updated the updated value, must not be null
     * @param [T] the type of the value
     * @return the updated value if it differs from the original value, `null` otherwise
     */
    @JvmStatic
    fun <T> getIfChanged(value: T?, updated: T): T? {
        // The generic T can be nullable at the call site, so the null check happens at run time.
        if (updated == null) throw NullPointerException("Updated object cannot be null!")
        return if (updated == value) null else updated
    }

    /**
     * Creates TransferObject that contains only changes between `old` and `updated` TransferObject.
     * When the classes differ, the changes are taken against null.
     *
     * @param value - old data.
     * @param updated - updated data.
     *
     * @return - instance of TO with changes compared to `old`, or null when nothing changed.
     */
    @JvmStatic
    fun <T : TransferObject> getChangeBetween(value: T?, updated: T?): T? {
        if (updated == null) throw NullPointerException("Updated object cannot be null!")
        if (value != null && updated.javaClass != value.javaClass) {
            @Suppress("UNCHECKED_CAST")
            return updated.copy(null) as T?
        }

        // Equal objects report no change instead of an empty diff.
        if (updated == value) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return updated.copy(value) as T?
    }

    /**
     * Creates an array, that contains difference between each element of two arrays.
     * A copy of the second array is made and the first array values are subtracted from it.
     *
     * @param value - first array, which values should be subtracted.
     * @param result - second array with values, must not be null.
     *
     * @return - array, that contains difference between each element of arrays, or null when there is no difference.
     */
    @JvmStatic
    fun subtractArrays(value: LongArray?, result: LongArray?): LongArray? {
        if (result == null) throw NullPointerException("Updated array cannot be null")
        // The copy keeps the caller's array unchanged; an empty array is reused because it cannot
        // be written to.
        val copy = if (result.isEmpty()) result else result.copyOf(result.size)
        var updated: LongArray? = copy
        if (value != null && value.isNotEmpty() && result.isNotEmpty()) {
            // A length difference counts as a change even when the overlapping values match.
            var hasChanges = copy.size != value.size
            val count = min(value.size, copy.size)
            for (i in 0 until count) {
                // [5,7] minus [5,6] gives [0,1], which counts as changed; [5,6] minus [5,6] gives
                // null.
                copy[i] = result[i] - value[i]
                hasChanges = hasChanges or (copy[i] != 0L)
            }
            if (!hasChanges) {
                updated = null
            }
        }

        return updated
    }

    fun interleave(part1: String, part2: String): String {
        val diff = part1.length - part2.length
        // part1 must be the same length as part2 or exactly one longer: "ace" and "bd" give
        // "abcde".
        if (diff !in 0..1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val sb = StringBuilder(part1.length + part2.length)
        for (i in part1.indices) {
            sb.append(part1[i])
            if (part2.length > i) {
                sb.append(part2[i])
            }
        }
        return sb.toString()
    }

    /**
     * Reads array of longs from [TransferInput].
     *
     * @param to - [TransferInput] to read from.
     * @return - read array of longs, or null when the stored size is zero.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readLongArray(to: TransferInput): LongArray? {
        // The stored count is the size plus one, so zero marks null; a stored 3 reads two longs.
        val length = to.readInt() - 1
        if (length == -1) {
            return null
        }
        val result = LongArray(length)
        var i = 0
        while (i < length) {
            result[i] = to.readLong()
            i++
        }
        return result
    }

    /**
     * Converts a [RemoteConfigKey] and value pair to a [Pair] of strings.
     *
     * @param key the key of the configuration property
     * @param value the value of the configuration property
     * @return a [Pair] of strings representing the key and value, or null if the value is null
     */
    fun toConfigPair(key: RemoteConfigKey, value: Any?): Pair<String, String>? =
        value?.let { key.key to it.toString() }

    /**
     * Creates a list of sorting descriptors from a list of watchlist screen data.
     *
     * @param data The list of watchlist screen data.
     * @return A list of sorting descriptors.
     */
    fun toSortingDescriptors(data: List<WatchlistScreenData>) =
        ListOfWatchlistSortingDescriptors(
            data.mapIndexed { index, d -> WatchlistSortingDescriptor(d.id, index) }
        )

    /**
     * Converts a [WatchlistDescriptionData] object to a [WatchlistScreenData] object.
     *
     * @param data the [WatchlistDescriptionData] object to convert.
     * @return a new [WatchlistScreenData] object with the data from the [WatchlistDescriptionData].
     */
    fun toWatchlistScreenData(data: WatchlistDescriptionData) =
        WatchlistScreenData(
            data.name,
            data.active,
            if (data.editable) WatchlistType.PRIVATE else WatchlistType.PUBLIC,
            data.id
        )

    /**
     * Normalizes decimal string
     * @param decimal the decimal string
     * @param locale locale used to normalize, the default locale when omitted
     *
     * @return normalized decimal string, or the input when it is not a number
     */
    @JvmStatic
    fun normalizeDecimal(
        decimal: String,
        locale: Locale = Locale.getDefault()
    ): String {
        // Commas are treated as decimal separators, so "1,5" is read as 1.5 and re-grouped for the
        // locale.
        return try {
            val symbols = DecimalFormatSymbols.getInstance(locale)

            val normalizedDecimal = decimal.replace(',', '.')
            val bigDecimal = BigDecimal(normalizedDecimal)

            // Keeps up to eleven fraction digits; anything beyond that is rounded away.
            DecimalFormat("###,###.###########", symbols).format(bigDecimal)
        } catch (e: NumberFormatException) {
            decimal
        }
    }

    /**
     * Writes a [LongArray] into [TransferOutput] for transfer
     *
     * @param to the TransferOutput
     * @param arr the LongArray
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeLongArray(to: MessageWriter, arr: LongArray?) {
        if (arr == null) {
            // Zero encodes null and pairs with readLongArray, which subtracts one.
            to.writeInt(0)
            return
        }

        to.writeInt(arr.size + 1)

        arr.forEach { l: Long ->
            to.writeLong(l)
        }
    }

    /**
     * Returns preferred whenever it is non-null, so fallback is only used when preferred is null.
     */
    @JvmStatic
    fun <T> firstNonNull(fallback: T?, preferred: T?) = preferred ?: fallback

}
