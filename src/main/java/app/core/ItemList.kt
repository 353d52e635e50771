package app.core

import io.reactivex.Observable

/**
 * A list that can be observed and from which one item is picked at a time.
 */
interface ItemList<Item : ItemViewHolder.Item> {
    fun observeItems(): Observable<List<Item>>
    fun select(item: Item)
}
