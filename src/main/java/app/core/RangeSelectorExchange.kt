package app.core

/**
 * The values a study parameter may take, one of which the user picks.
 */
interface RangeSelectorExchange : ItemList<LabelViewHolder.LabelItem>
