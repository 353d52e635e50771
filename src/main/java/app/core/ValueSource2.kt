package app.core

/**
 * Gives access to the menu items (the user's links).
 */
interface ValueSource2 {

    val menuItemsRepo: PositionsSource
}
