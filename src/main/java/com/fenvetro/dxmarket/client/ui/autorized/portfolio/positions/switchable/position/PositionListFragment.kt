/*
 * Fragment that shows the positions from a PositionListSource in a RecyclerView and binds the list
 * header to the holder's state. Row taps and close actions go back to the source through the
 * adapter callbacks. Views are set up in onViewCreated, which runs before onStart, so the list and
 * header exist when the stream subscriptions open. Those subscriptions are created on every start
 * and disposed on stop through the view lifecycle.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import app.core.ElevationController
import app.core.InstrumentListAdapter
import app.core.ListDividerDecoration
import app.core.PositionListSource
import com.taldalin.dx.databinding.PositionListFragmentBinding
import app.core.ToolbarFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class PositionListFragment(
    private val exchange: PositionListSource
) : ToolbarFragment(R.layout.position_list_fragment, exchange.sourceData) {

    private val binding by viewBinding(PositionListFragmentBinding::bind)

    /**
     * Created once per fragment instance and reattached to the new RecyclerView each time the view
     * is created. Its two callbacks pass row open and row close straight to the source.
     */
    private val adapter = InstrumentListAdapter(
        exchange::openPositionDetails,
        exchange::closePosition
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true)
    }


    override fun onStart() {
        super.onStart()

        // Items are delivered on the main thread because setItems changes the RecyclerView.
        // Disposal is tied to the view lifecycle, so repeated start and stop cycles do not stack
        // subscriptions.
        exchange.itemsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    adapter.setItems(it)
                }
            )
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // The holder's state drives the header, for example what it shows for the current items.
        exchange.itemsHolder.state.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    binding.header.bindState(it)
                }
            )
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dividerDecoration = ListDividerDecoration(
            requireContext().resources.getDimensionPixelSize(R.dimen.portfolio_list_divider_height)
        )
        binding.positionListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(dividerDecoration)
            this.adapter = this@PositionListFragment.adapter
        }

        // The header's close action closes the items holder itself, not a single position.
        binding.header.setCloseListener {
            exchange.itemsHolder.close()
        }

        // The list is the scroll source and the header is the view it adjusts, using the
        // toolbar_shadow dimension. All three properties are set before attachScrollListener is
        // called.
        ElevationController().apply {
            scrollView = binding.positionListView
            bottomView = binding.header
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
        }.attachScrollListener()
    }
}
