package app.core

import io.reactivex.functions.Consumer

/**
 * Replaces the whole list of an [ItemAdapter] with each emitted list and rebinds it.
 */
class ItemAdapterDataConsumer<Item : ItemViewHolder.Item>(
    private val adapter: ItemAdapter<Item, *>
) : Consumer<List<Item>> {

    override fun accept(newData: List<Item>) {
        adapter.data.clear()
        adapter.data.addAll(newData)
        adapter.notifyDataSetChanged()
    }
}
