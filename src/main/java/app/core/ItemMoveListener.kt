/*
 * Receives the old and new positions of a moved item.
 */
package app.core

interface ItemMoveListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
