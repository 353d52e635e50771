package app.core

/**
 * An item list fixed to chart period entries.
 */
interface ItemListSource : ItemList<ValueViewHolder.PeriodItem>
