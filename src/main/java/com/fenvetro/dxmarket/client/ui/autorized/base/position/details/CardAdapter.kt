/*
 * Adapts a list of title/value card states to recycler rows by delegating inflation to
 * CardItemBinding::inflate and filling each row's title and value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import app.core.CardContentState
import app.core.DisplayValue
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter
import com.fenvetro.dxmarket.library.databinding.CardItemBinding

class CardAdapter : SimpleRecyclerAdapter<CardContentState, CardItemBinding>(CardItemBinding::inflate) {

    /**
     * Equal titles mark two states as the same item, so titles are expected to be unique within
     * one list.
     */
    override fun areItemsSame(oldItem: CardContentState, newItem: CardContentState): Boolean =
        oldItem.title == newItem.title

    override fun areContentsSame(oldItem: CardContentState, newItem: CardContentState): Boolean =
        oldItem.value == newItem.value

    override fun bindItem(item: CardContentState, binding: CardItemBinding) {
        with(binding) {
            keyTitle.setText(item.title)
            // Pips values go to the pipsText property and text values go through setText.
            when (val displayValue = item.value) {
                is DisplayValue.PipsValue -> keyValue.pipsText = displayValue.pipsText
                is DisplayValue.TextValue -> keyValue.setText(displayValue.text)
            }
        }
    }
}
