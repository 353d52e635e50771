/*
 * Shows the instrument search list and wires it to a SelectableListModel supplied by the subclass.
 * In onViewCreated the recycler view gets its layout manager, divider and adapter. Then the
 * model's items, screen state and summary streams are subscribed, each disposed with the view
 * lifecycle. Row clicks clear the search field's focus before selecting, and checkbox changes look
 * the row up by adapter position before reporting it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration
import com.fenvetro.dxmarket.library.databinding.FragmentSearchBinding
import app.core.BaseFragment
import app.core.InstrumentListAdapter
import app.core.SearchToolbarController
import app.core.SelectableListModel
import app.core.SearchInstrumentItemState
import app.core.ToolbarConsumer
import app.core.applyState
import app.core.dismissKeyboard
import app.core.setToolbarConfiguration

/**
 * The base screen for the instrument search. In charge of handling user interaction with the UI related to the search,
 * such as filling out the instrument list and searching the instrument list.
 */
abstract class BaseSearchInstrumentFragment(
    private val exchange: SelectableListModel
) : BaseFragment(R.layout.fragment_search) {

    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    val searchBinding: FragmentSearchBinding get() = binding

    /**
     * The click lambda reads toolbar, which is assigned later in the same onViewCreated call that
     * attaches this adapter, so it is set before any tap can arrive.
     */
    private val searchInstrumentAdapter: InstrumentListAdapter = InstrumentListAdapter(
        onItemClick = {
            toolbar.searchEditText.clearFocus()
            exchange.select(it)
        },
        onCheckedChange = ::onInstrumentChecked
    )

    /**
     * Position indexes the adapter's current item list at the moment of the toggle, and the cast
     * expects every entry there to be a SearchInstrumentItemState.
     */
    private fun onInstrumentChecked(position: Int, isChecked: Boolean) =
        exchange.setSelected(searchInstrumentAdapter.items[position] as SearchInstrumentItemState, isChecked)

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard each time the screen comes back to the foreground; toolbar is
        // already set because onViewCreated runs before onResume.
        dismissKeyboard(toolbar.searchEditText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchResult.layoutManager = LinearLayoutManager(requireContext())
        val dividerDecoration = DividerDecoration(DividerDecoration.DividerBuilder(requireContext()).apply {
            includeEdges = false
            setSizeRes(R.dimen.no_divider_margin, R.dimen.no_divider_margin)
            setColor(ContextCompat.getColor(requireContext(), R.color.list_divider))
        })
        binding.searchResult.addItemDecoration(dividerDecoration)
        binding.searchResult.adapter = searchInstrumentAdapter

        exchange.items
            .subscribe(searchInstrumentAdapter::setItems)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        exchange.state
            .subscribe {
                applyState(binding, it)
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The controller is built on the same summary holder whose value stream feeds it through
        // ToolbarConsumer below; distinctUntilChanged skips values equal to the previous one.
        toolbar =
            SearchToolbarController(requireContext(), getString(R.string.toolbar_search_hint), exchange.summary)
        exchange.summary.valueStream
            .distinctUntilChanged()
            .subscribe(ToolbarConsumer(toolbar))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        setToolbarConfiguration(toolbar)
        registerScrollView(binding.searchResult)
    }

    private lateinit var toolbar: SearchToolbarController
}
