package app.core

/**
 * A list of text entries shown by a selector dialog, one of which the user picks.
 */
interface SelectableItemList : ItemList<TextItemViewHolder.TextItem>
