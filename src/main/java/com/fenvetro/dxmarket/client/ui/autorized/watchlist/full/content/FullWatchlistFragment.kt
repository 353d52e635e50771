/*
 * Shows the full watchlist and forwards every user action to the exchange. onViewCreated creates
 * the toolbar controller, wires the button clicks and attaches the list adapter. onStart then
 * subscribes the adapter, the toolbar action and the empty-state button to the exchange's streams.
 * Each subscription is disposed on stop, so all of them are rebuilt on every start. onStart relies
 * on toolbar having been set in onViewCreated, which the fragment lifecycle runs first.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.FragmentWatchlistBinding
import androidx.core.view.isVisible
import app.core.WatchlistItemAdapter
import app.core.StateConsumer
import app.core.WatchlistStatusExchange
import app.core.WatchlistToolbarController
import app.core.setToolbarConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Because the exchange comes in through the constructor, recreation by the system needs a
 * FragmentFactory that supplies it.
 */
class FullWatchlistFragment(@JvmField val exchange: WatchlistStatusExchange): Fragment(R.layout.fragment_watchlist) {

    val binding by viewBinding(FragmentWatchlistBinding::bind)

    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: WatchlistToolbarController

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached whenever
     * the view is recreated.
     */
    @JvmField val adapter = WatchlistItemAdapter(exchange::onItemSelected)

    /** Where the edit mode goes (ClickDispatcher2's kind 5): the toolbar's edit exchange. */
    val editMode: dagger.Lazy<app.core.WatchlistEditExchange> = dagger.Lazy { exchange.settings }

    /** Where WatchlistClickListener's buttons lead (sort menu, edit, search, back, add instrument). */
    lateinit var navigator: app.core.FullWatchlistNavigator

    companion object {
        /** The fragment's delegated-property references as its listeners read them (none uses one); its binding delegate takes no value source. */
        @JvmField val propertyReferences: Array<app.core.ValueSource<*>> = emptyArray()
    }

    override fun onStart() {
        super.onStart()
        // Events are moved to the main thread before StateConsumer updates the adapter.
        exchange.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(adapter))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // The toolbar action follows the edit exchange's current state.
        exchange.settings.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { toolbar.setAction(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        exchange.items
            .subscribe { adapter.setItems(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Emissions [], [], [a] give true once, then false, so the button is shown only while the
        // list is empty.
        exchange.items
            .map { it.isEmpty() }
            .distinctUntilChanged()
            .subscribe { binding.addInstrumentButton.isVisible = it }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Runs after the subscriptions, once toolbar holds its click listeners.
        setToolbarConfiguration(toolbar)
    }

    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)

        with(binding) {
            // Gives the select button its shared-element transition name.
            watchlistSelectButton.transitionName = getString(R.string.watchlist_fragment_transition_name)

            toolbar = WatchlistToolbarController(requireContext()).also {
                it.selectedAccountView.setOnClickListener { exchange.showSelectedAccountOptions() }
                it.collapseButton.setOnClickListener { exchange.switchToCollapsedWatchlist() }
                it.expandButton.setOnClickListener { exchange.switchToExpandedWatchlist() }
                it.editButton.setOnClickListener { exchange.onEditClicked() }
            }

            // Both the floating button and the empty-state button call onAddClicked.
            fabAddInstrument.setOnClickListener { exchange.onAddClicked() }
            watchlistSelectButton.setOnClickListener { exchange.onWatchlistSelectClicked() }

            watchlistView.layoutManager = LinearLayoutManager(requireContext())
            watchlistView.adapter = adapter

            addInstrumentButton.setOnClickListener { exchange.onAddClicked() }

        }
    }
}
