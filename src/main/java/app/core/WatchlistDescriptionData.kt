/*
 * Plain value describing one watchlist: its numeric id, its name, and editable and active flags.
 */
package app.core

data class WatchlistDescriptionData(
    val id: Int,
    val name: String,
    val editable: Boolean,
    val active: Boolean
)
