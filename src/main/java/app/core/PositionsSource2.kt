/*
 * Contract for a positions source with settings, a filter, reset and clear, and streams of items
 * and UI state events.
 */
package app.core

import io.reactivex.Observable


interface PositionsSource2 {
    fun getSettings(): SettingsSource
    fun reset()
    fun setFilter(filter: FilterOption)
    fun clear()
    fun getItems(): Observable<OrderOverview>
    fun getEvents(): Observable<UiState?>
}
