/*
 * Adds an integer id to the selector's TextItem, leaving text and selection to the base.
 */
package app.core

/**
 * Selector text entries that carry the id of what they stand for.
 */
object TextOptions {
    open class TextItem(text: CharSequence, selected: Boolean, val id: Int) : TextItemViewHolder.TextItem(text, selected)
}
