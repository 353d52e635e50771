package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AdapterUtils
import app.core.DisabledItemAnimator
import app.core.DragSelectHelper
import app.core.EditableToolbar
import app.core.EditWatchlistAdapter
import app.core.FragmentClickListener
import app.core.FragmentEditWatchlistBinding
import app.core.LayoutUtils
import app.core.LinearSelectionDecoration
import app.core.ResultDispatcher
import app.core.StringStorage
import app.core.ToolbarTitle
import app.core.WatchlistEditor
import app.core.WrappedSelectionAdapter
import app.core.setToolbarConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration

class EditWatchlistFragment(
    private val exchange: WatchlistEditor
) : Fragment(R.layout.fragment_edit_watchlist) {

    private val binding by viewBinding { FragmentEditWatchlistBinding.bind(it.requireView()) }
    private var dragSelectHelper: DragSelectHelper? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Rename and Create modes show an editable name toolbar and no add-instrument action, so
        // no menu is inflated.
        if (exchange.getMode() is EditMode.Rename || exchange.getMode() is EditMode.Create) return

        inflater.inflate(R.menu.edit_watchlist, menu)

        val addInstrument = menu.findItem(R.id.add_instrument)
        val menuAddInstrument = addInstrument.actionView
        menuAddInstrument.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun onDestroyView() {
        // Release the drag helper and detach everything it attached to the list.
        dragSelectHelper?.let {
            // Activated before teardown so the helper's state is reset before its handler,
            // decoration and listeners are detached.
            it.setActive(true)
            val handler = it.handler
            if (handler != null) {
                // Pending drag callbacks are dropped so none run against a list that is being
                // destroyed.
                handler.removeCallbacksAndMessages(null)
                handler.helper = null
                it.handler = null
            }
            val decoration = it.decoration
            if (decoration != null) {
                // Only a decoration that was actually added is removed from the list.
                if (decoration.attached) {
                    decoration.recyclerView.removeItemDecoration(decoration)
                }
                decoration.releaseEffects()
                decoration.recyclerView = null
                decoration.attached = false
                it.decoration = null
            }
            val touchRecyclerView = it.recyclerView
            if (touchRecyclerView != null) {
                val itemTouchListener = it.itemTouchListener
                if (itemTouchListener != null) {
                    touchRecyclerView.removeOnItemTouchListener(itemTouchListener)
                }
            }
            it.itemTouchListener = null
            val scrollRecyclerView = it.recyclerView
            if (scrollRecyclerView != null) {
                val scrollListener = it.scrollListener
                if (scrollListener != null) {
                    scrollRecyclerView.removeOnScrollListener(scrollListener)
                }
            }
            it.scrollListener = null
            val tracker = it.tracker
            if (tracker != null) {
                tracker.items.clear()
                tracker.active = false
                it.tracker = null
            }
            it.wrappedAdapter = null
            it.recyclerView = null
            it.target = null
        }

        // The raw adapter is unwrapped before the references are cleared, so the wrapper no longer
        // holds the list.
        adapter?.apply(AdapterUtils::unwrapAdapter)

        adapter = null
        dragSelectHelper = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Drag selection is switched off whenever the fragment leaves the foreground.
        dragSelectHelper?.setActive(false)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is rebuilt on every start because the mode decides between a fixed title and
        // an editable name field.
        val toolbar = when (val mode = exchange.getMode()) {
            EditMode.Default -> {
                ToolbarTitle(getString(R.string.edit_watchlist), R.color.modal_toolbar_bg)
            }
            is EditMode.Edit -> {
                ToolbarTitle(mode.watchlist.name, R.color.modal_toolbar_bg)
            }
            is EditMode.Rename -> {
                // Rename and Create both edit the name in the toolbar, which writes into the
                // editor's selection, cast here to StringStorage.
                EditableToolbar(
                    requireContext(),
                    getString(R.string.toolbar_edit_watchlist_name_hint),
                    exchange.getSelection() as StringStorage,
                ) { requireActivity().onBackPressed() }
            }
            is EditMode.Create -> {
                EditableToolbar(
                    requireContext(),
                    getString(R.string.toolbar_edit_watchlist_name_hint),
                    exchange.getSelection() as StringStorage,
                ) { requireActivity().onBackPressed() }
            }
        }

        setToolbarConfiguration(this, toolbar)
    }

    override fun onStop() {
        super.onStop()
        // Edits are saved each time the fragment stops; the result of the save is not observed.
        exchange.save().subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach the drag helper to the list.
        val dragSelectHelper = DragSelectHelper()
        val recyclerView = binding.editWatchlistList
        // Attaching requires a helper that still has its touch listener and no list yet, so it
        // must not be reused after onDestroyView clears it.
        check(dragSelectHelper.itemTouchListener != null) { "Accessing released object" }
        check(dragSelectHelper.recyclerView == null) { "RecyclerView instance has already been set" }
        dragSelectHelper.recyclerView = recyclerView
        recyclerView.addOnScrollListener(dragSelectHelper.scrollListener)
        dragSelectHelper.recyclerView.addOnItemTouchListener(dragSelectHelper.itemTouchListener)
        dragSelectHelper.displayDensity = dragSelectHelper.recyclerView.resources.displayMetrics.density
        dragSelectHelper.touchSlop = ViewConfiguration.get(dragSelectHelper.recyclerView.context).scaledTouchSlop
        // Scroll slop is one and a half times the touch slop, rounded; a touch slop of 8 gives (12
        // + 0.5).toInt() = 12.
        dragSelectHelper.scrollTouchSlop = (dragSelectHelper.touchSlop * 1.5f + 0.5f).toInt()
        dragSelectHelper.handler = DragSelectHelper.DragHandler(dragSelectHelper)
        // Only orientations 0 and 1 get a selection decoration; any other value leaves decoration
        // null and the attach step below is skipped.
        when (LayoutUtils.getOrientation(dragSelectHelper.recyclerView)) {
            0 -> dragSelectHelper.decoration = LinearSelectionDecoration(dragSelectHelper.recyclerView, 0)
            1 -> dragSelectHelper.decoration = LinearSelectionDecoration(dragSelectHelper.recyclerView, 1)
        }
        val decoration = dragSelectHelper.decoration
        // The attached flag guards against adding the same decoration to the list twice.
        if (decoration != null && !decoration.attached) {
            decoration.startEffect = decoration.createEffect(0)
            decoration.endEffect = decoration.createEffect(1)
            decoration.recyclerView.addItemDecoration(decoration)
            decoration.attached = true
        }
        dragSelectHelper.longPressEnabled = true
        dragSelectHelper.moveEnabled = false
        dragSelectHelper.longPressTimeout = 200
        this.dragSelectHelper = dragSelectHelper

        val api = EditWatchlistAdapter(
            moveListener = { from, to -> exchange.moveItem(from, to) },
            selectListener = { index, selected -> exchange.setItemSelected(index, selected) },
        )

        adapter = this.dragSelectHelper?.let { helper ->
            require(api.hasStableIds()) { "The passed adapter does not support stable IDs" }
            // A helper wraps at most one adapter.
            check(helper.wrappedAdapter == null) { "already have a wrapped adapter" }
            WrappedSelectionAdapter(helper, api).also { helper.wrappedAdapter = it }
        }

        with(binding.editWatchlistList) {
            val divider = DividerDecoration.DividerBuilder(requireContext()).apply {
                setColor(ContextCompat.getColor(requireContext(), R.color.list_divider))
                drawLeftAndRight = true
            }
            addItemDecoration(DividerDecoration(divider))

            layoutManager = LinearLayoutManager(requireContext())
            // The list is given the wrapped adapter, not the raw one, so taps and drags go through
            // the selection helper.
            adapter = this@EditWatchlistFragment.adapter
            itemAnimator = DisabledItemAnimator()
        }

        // The subscription is disposed with the view lifecycle, so item updates stop once the view
        // is destroyed.
        exchange.getItems()
            .subscribe(ResultDispatcher(this, api))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        binding.addSymbolsHint.setOnClickListener(FragmentClickListener(this, 0))
    }
}
