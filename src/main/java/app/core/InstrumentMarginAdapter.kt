/*
 * Recycler adapter for tiered margin rates. Each item is a TieredMarginRateState, shown as its
 * description and its margin rate placed into the widget's percent-format string.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter
import com.fenvetro.dxmarket.library.databinding.InstrumentDetailsItemBinding

internal class InstrumentMarginAdapter(
    private val widget: InstrumentDetailsWidget,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
): SimpleRecyclerAdapter<Any, ViewBinding>(inflate) {
    /**
     * Two rows count as the same item when their descriptions match. Any item that is not a
     * TieredMarginRateState throws ClassCastException here and in bindItem.
     */
    override fun areItemsSame(oldItem: Any, newItem: Any): Boolean
    {
        val oldState = oldItem as TieredMarginRateState
        val newState = newItem as TieredMarginRateState
        return oldState.description == newState.description
    }

    override fun bindItem(data: Any, binding: ViewBinding)
    {
        val state = data as TieredMarginRateState
        // The inflater must produce InstrumentDetailsItemBinding, or binding fails with a cast error.
        binding as InstrumentDetailsItemBinding
        binding.nameView.text = state.description
        binding.valueView.text = widget.getString(R.string.instrument_details_widget_percent_format_line, PriceFormatter.formatOrDash(state.marginRate))
    }
}
