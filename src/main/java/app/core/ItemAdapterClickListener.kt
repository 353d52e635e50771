package app.core

import android.view.View

/**
 * Reports the item at a fixed position of an [ItemAdapter] to the adapter's click callback.
 */
class ItemAdapterClickListener<Item : ItemViewHolder.Item>(
    private val adapter: ItemAdapter<Item, *>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onItemClick.invoke(adapter.data[position])
    }
}
