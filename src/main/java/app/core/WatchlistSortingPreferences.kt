/*
 * Stores the watchlist sort mode and sorting descriptors in a per-user SharedPreferences file and
 * exposes them as RxJava streams. Writes use apply, and reads map the SharedPreferences held by
 * preferencesFlow. A change listener built with this instance is registered at construction and
 * removed by clear.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

import com.google.gson.Gson
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class WatchlistSortingPreferences(
    ctx: Context,
    userName: String?
) : WatchlistSortingController {

    /**
     * A null userName becomes the text null in the file name, so every null user shares one file.
     */
    val preferences: SharedPreferences = ctx.getSharedPreferences(
        "!DXprefs!.Watchlists.$userName",
        Context.MODE_PRIVATE
    )

    @JvmField
    val preferencesFlow = BehaviorSubject.createDefault(preferences)

    override fun setSortOrder(sortModeIndex: Int) =
        preferences.edit()
            .putInt(".key_default_watchlist", sortModeIndex)
            .apply()

    override val sortModeState: Observable<Int>
        get() = preferencesFlow
            .map(MODE_MAP_WATCHLIST_PREF)

    override fun applySorting(descriptors: ListOfWatchlistSortingDescriptors) =
        saveSorting(".key_private_watchlist_sorting", descriptors)

    override fun restoreSorting(descriptors: ListOfWatchlistSortingDescriptors) =
        saveSorting(".key_public_watchlist_sorting", descriptors)

    override val sortingDescriptors: Observable<List<WatchlistSortingDescriptor>>
        get() = ObservableMap(preferencesFlow, PreferenceReader(".key_public_watchlist_sorting", 1))

    override val sortingDescriptorsUpdates: Observable<List<WatchlistSortingDescriptor>>
        get() = ObservableMap(preferencesFlow, PreferenceReader(".key_private_watchlist_sorting", 1))

    /**
     * A new Gson serializes the descriptors to JSON, stored as a string under the given key.
     */
    fun saveSorting(key: String, sortingData: ListOfWatchlistSortingDescriptors) =
        preferences.edit()
            .putString(key, Gson().toJson(sortingData))
            .apply()

    /**
     * Must stay above the init block: initializers run in declaration order, so moving it lower
     * would register a listener not yet created. The field also keeps the listener reachable,
     * since SharedPreferences holds listeners only weakly.
     */
    val preferenceListener = PreferenceChangeListener(this)

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun clear() =
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
}
