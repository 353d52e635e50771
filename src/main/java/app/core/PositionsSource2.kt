package app.core

import app.core.rl0

/**
 * Positions list source with filtering and settings.
 */
interface PositionsSource2 {
    fun getSettings(): SettingsSource
    fun reset()
    fun setFilter(filter: FilterOption)
    fun clear()
    fun getItems(): rl0<OrderOverview>
    fun getEvents(): rl0<UiState?>
}
