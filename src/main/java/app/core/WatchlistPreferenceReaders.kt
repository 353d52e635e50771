/*
 * Functions that read watchlist settings from SharedPreferences. One reads an Int under a fixed
 * key. The other reads a descriptor list, parsed by Gson, under a key given at construction. Both
 * fall back to a default when the key is absent.
 */
package app.core

import android.content.SharedPreferences
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import com.google.gson.Gson
import io.reactivex.functions.Function

/**
 * Reads the sort mode saved by [WatchlistSortingPreferences.setSortOrder]; 0 until one is saved.
 */
@JvmField
val MODE_MAP_WATCHLIST_PREF: Function<SharedPreferences, Int> =
    Function { preferences -> preferences.getInt(".key_default_watchlist", 0) }

/**
 * Reads the sorting descriptors saved as JSON under [key]; an empty list while none is saved.
 * [kind] 1 is the descriptor-list reader, the one the watchlist preferences use.
 */
class PreferenceReader(
    private val key: String,
    private val kind: Int
) : Function<SharedPreferences, List<WatchlistSortingDescriptor>> {

    override fun apply(preferences: SharedPreferences): List<WatchlistSortingDescriptor> {
        // A missing key returns here, before Gson is involved.
        val json = preferences.getString(key, null) ?: return emptyList()
        // The stored JSON must be an object shaped like ListOfWatchlistSortingDescriptors, and its
        // list field is what comes back. Malformed JSON makes Gson throw.
        return Gson().fromJson(json, ListOfWatchlistSortingDescriptors::class.java).list
    }
}
