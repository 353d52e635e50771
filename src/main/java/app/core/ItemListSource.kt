package app.core

/**
 * An item list fixed to ItemListModel.Item entries.
 */
interface ItemListSource : ItemList<ItemListModel.Item>
