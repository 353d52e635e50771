/*
 * Shows a watchlist editing screen: a draggable, checkable instrument list whose moves and checks
 * go to the WatchlistEditor, under a toolbar chosen by the editor's mode. onViewCreated builds the
 * drag manager, wraps an EditWatchlistAdapter in it, and feeds that adapter the editor's item
 * stream until the view is destroyed. onPause cancels any drag in progress, onStop saves the
 * edits, and onDestroyView releases the drag manager and the wrapped adapter. In Rename and Create
 * modes the toolbar becomes an editable name field and no options menu is built.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.EditableToolbar
import app.core.EditWatchlistAdapter
import app.core.FragmentClickListener
import app.core.ResultDispatcher
import app.core.StringStorage
import app.core.ToolbarTitle
import app.core.WatchlistEditor
import app.core.setToolbarConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.taldalin.dx.databinding.FragmentEditWatchlistBinding
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration

class EditWatchlistFragment(
    val exchange: WatchlistEditor
) : Fragment(R.layout.fragment_edit_watchlist) {

    val binding by viewBinding(FragmentEditWatchlistBinding::bind)
    /**
     * Both exist only while the view does: set in onViewCreated and cleared in onDestroyView.
     */
    private var dragSelectHelper: RecyclerViewDragDropManager? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The mode is read each time the menu is built, so the add-instrument action appears only
        // in Default and Edit modes.
        if (exchange.getMode() is EditMode.Rename || exchange.getMode() is EditMode.Create) return

        inflater.inflate(R.menu.edit_watchlist, menu)

        val addInstrument = menu.findItem(R.id.add_instrument)
        val menuAddInstrument = addInstrument.actionView
        // The listener sits on the item's action view, so it is only set when that view exists.
        menuAddInstrument?.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun onDestroyView() {
        // Release the drag helper and detach everything it attached to the list.
        dragSelectHelper?.release()

        adapter?.let(WrapperAdapterUtils::releaseAll)

        // Nulling both keeps the destroyed view's list from being held and makes the next view
        // build new instances.
        adapter = null
        dragSelectHelper = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops a drag that is still in progress when the fragment leaves the foreground.
        dragSelectHelper?.cancelDrag()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Default shows a fixed title and Edit shows the watchlist's name; the two editable modes
        // bind the name field to the selection.
        val toolbar = when (val mode = exchange.getMode()) {
            EditMode.Default -> {
                ToolbarTitle(getString(R.string.edit_watchlist), R.color.modal_toolbar_bg)
            }
            is EditMode.Edit -> {
                ToolbarTitle(mode.watchlist.name, R.color.modal_toolbar_bg)
            }
            is EditMode.Rename -> {
                // The selection must be a StringStorage here, or the cast throws; finishing the
                // edit presses back.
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

        setToolbarConfiguration(toolbar)
    }

    override fun onStop() {
        super.onStop()
        // Edits are saved each time the fragment stops; a refused save (a name already taken) shows the server's message.
        val context = requireContext().applicationContext
        // Results come back on the main thread because the Toast must be shown there; a successful
        // save does nothing more.
        exchange.save().observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach the drag helper to the list.
        val dragSelectHelper = RecyclerViewDragDropManager()
        dragSelectHelper.attachRecyclerView(binding.editWatchlistList)
        // A drag starts only after a 200 ms long press, never on plain movement, so taps and
        // scrolling still reach the rows.
        dragSelectHelper.setInitiateOnLongPress(true)
        dragSelectHelper.setInitiateOnMove(false)
        dragSelectHelper.setLongPressTimeout(200)
        this.dragSelectHelper = dragSelectHelper

        // Moves and checks reach the editor as list positions.
        val api = EditWatchlistAdapter(
            onItemMoved = { from, to -> exchange.moveItem(from, to) },
            onItemChecked = { index, selected -> exchange.setItemSelected(index, selected) },
        )

        // The list gets the drag-wrapped adapter, while the unwrapped one is kept to receive item
        // lists.
        adapter = this.dragSelectHelper?.createWrappedAdapter(api)

        with(binding.editWatchlistList) {
            val divider = DividerDecoration.DividerBuilder(requireContext()).apply {
                setColor(ContextCompat.getColor(requireContext(), R.color.list_divider))
                includeEdges = true
            }
            addItemDecoration(DividerDecoration(divider))

            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside this block a bare adapter would mean the list's
            // own property.
            adapter = this@EditWatchlistFragment.adapter
            itemAnimator = DraggableItemAnimator()
        }

        // Each emitted list is passed to the adapter through ResultDispatcher, and the
        // subscription is disposed when the view's lifecycle is destroyed.
        exchange.getItems()
            .subscribe(ResultDispatcher(this, api) as io.reactivex.functions.Consumer<List<app.core.EditWatchlistItemState>>)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        binding.addSymbolsHint.setOnClickListener(FragmentClickListener(this, 0))
    }
}
