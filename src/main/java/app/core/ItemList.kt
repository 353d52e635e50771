package app.core

import io.reactivex.Observable

/**
 * A list that can be observed and grows one item at a time.
 */
interface ItemList<Item : ItemBase> {
    fun observeItems(): Observable<List<Item>>
    fun addItem(item: Item)
}
