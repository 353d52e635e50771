/*
 * Shows the trade history list and ties it to its ViewModel only while the fragment is started.
 * onStart subscribes the repository's trade history and the dispatcher's events into the
 * ViewModel, and sends ViewModel state to the fragment through ActionConsumer. onStop clears those
 * subscriptions and detaches the scroll observer. onViewCreated runs before onStart, so the list,
 * toolbar, preloader and navigation-provided revision are in place before any data arrives.
 */
package com.fenvetro.aurora.mobile.apollo.ui.tradehistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseFragment
import app.core.EventMapper
import app.core.OpenWatchlistListener
import app.core.ActionConsumer
import app.core.TradeHistoryToolbar
import app.core.TradeHistoryFragmentArgs
import app.core.TradeHistoryViewModelFactory
import app.core.ViewModelConsumer
import app.core.addTo
import app.core.dpToPx
import app.core.getAuthorizedScope
import app.core.setToolbarConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.taldalin.dx.databinding.FragmentTradeHistoryBinding
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import io.reactivex.android.schedulers.AndroidSchedulers

class TradeHistoryFragment : BaseFragment(R.layout.fragment_trade_history) {

    /**
     * Built on first access from the authorized scope's client and event streams; requireContext
     * throws if the fragment is not attached by then.
     */
    private val viewModel: TradeHistoryViewModelImpl by viewModels {
        requireContext().getAuthorizedScope().let { TradeHistoryViewModelFactory(it.client, it.eventsObservables) }
    }

    internal val binding by viewBinding(FragmentTradeHistoryBinding::bind)

    val tradeHistoryBinding: FragmentTradeHistoryBinding get() = binding

    private val navArgs: TradeHistoryFragmentArgs by navArgs()

    val adapter: TradeHistoryListAdapter by lazy {
        TradeHistoryListAdapter(viewModel::toggleExpand)
    }

    @JvmField
    val toolbarLazy: Lazy<TradeHistoryToolbar> = lazy {
        TradeHistoryToolbar(
            onToggle = viewModel::toggleExpandAll,
        )
    }

    private val toolbarConfiguration: TradeHistoryToolbar by toolbarLazy

    private val adapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // The list scrolls to the new top rows only when it is already at the top; a user
                // who has scrolled down keeps their position.
                if (binding.itemList.computeVerticalScrollOffset() == 0) {
                    binding.itemList.smoothScrollToPosition(0)
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with removal in onStop; registering the same observer twice
        // without removing it throws an IllegalStateException.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        viewModel.run {
            repository
                .tradeHistory(mutablePeriod)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelConsumer(this, 0), ViewModelConsumer(this, 1))
                .addTo(disposables)
            dispatcher
                .events()
                .observeOn(AndroidSchedulers.mainThread())
                .map(EventMapper(this))
                .subscribe(ViewModelConsumer(this, 2))
                .addTo(disposables)
            // This subscription ends with the view lifecycle, not through the ViewModel's
            // disposables, so the clear() in onStop does not touch it.
            this
                .state
                .subscribe(ActionConsumer(this@TradeHistoryFragment))
                .disposeOnStop(viewLifecycleOwner.lifecycle)
        }
    }

    override fun onStop() {
        super.onStop()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        // clear() rather than dispose() keeps the container usable, so the next onStart can add
        // new subscriptions.
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            itemList.adapter = adapter
            itemList.itemAnimator = TradeHistoryListAdapter.AlphaResetItemAnimator()
            itemList.addItemDecoration(
                TradeHistoryListAdapter.BottomSpacingDecoration(
                    bottomSpacing = dpToPx(
                        value = 8f,
                        resources = resources
                    )
                )
            )
            openWatchlistButton.setOnClickListener(OpenWatchlistListener(this@TradeHistoryFragment))

            setToolbarConfiguration(toolbarConfiguration)

            bindPreloader(binding.itemList)

            viewModel.revision = navArgs.revision
        }
    }
}
