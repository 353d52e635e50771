/*
 * Callback receiving a selected position as an integer index.
 */
package app.core

interface IndexListener {
    fun onIndexSelected(index: Int)
}
