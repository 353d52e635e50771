package app.core

/**
 * A list of LabelItem entries.
 */
interface ListSource : ItemList<LabelItem>
