package app.core

/**
 * A list that can be observed and grows one item at a time.
 */
interface ItemList<Item : ItemBase> {
    fun observeItems(): Observable2<List<Item>>
    fun addItem(item: Item)
}
