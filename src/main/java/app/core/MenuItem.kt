/*
 * Defines the main menu's entries and builds the menu list from the server's link list.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO

/**
 * An entry of the main menu: the app's own screens, a divider, and the user's links from the
 * user-info feed.
 */
sealed class MenuItem {
    data class ExternalLink(val name: String, val url: String) : MenuItem()

    object TradeHistory : MenuItem()

    object News : MenuItem()

    object Divider : MenuItem()
}

/**
 * The menu for the user's link list: trade history and news first, then, after a divider, one
 * external link per entry in the order the server sent them.
 */
fun List<MenuItemTO>.toUiInfo(): List<MenuItem> {
    val items = mutableListOf<MenuItem>(MenuItem.TradeHistory, MenuItem.News)
    // The divider appears only before links: two links give five items, and none gives just trade
    // history and news.
    if (isNotEmpty()) {
        items += MenuItem.Divider
        mapTo(items) { MenuItem.ExternalLink(it.name, it.url) }
    }
    return items
}
