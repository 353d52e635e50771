/*
 * Hosts the watchlist tab pager. The pager adapter is built from the contract's private and public
 * scopes, and the contract's watchlist types are mapped and fed into the pager on the main thread.
 * A TabLayoutMediator links tabs to pages, and tab selection is reported back to the contract.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.AllWatchlistsContract
import app.core.AllWatchlistsPagerAdapter
import app.core.SwitchingAdapter
import app.core.TradingHoursStateMapper
import app.core.StateConsumer
import app.core.hideBottomNavigation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.FragmentAllWatchlistsViewPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap

class AllWatchlistsViewPagerFragment(private val exchange: AllWatchlistsContract) :
  Fragment(R.layout.fragment_all_watchlists_view_pager) {

  private val binding by viewBinding(FragmentAllWatchlistsViewPagerBinding::bind)
  /**
   * Belongs to the current view only: it is created in onViewCreated and detached and cleared in
   * onDestroyView, so no mediator outlives the tab layout and pager it links.
   */
  private var tabLayoutMediator: TabLayoutMediator? = null

  override fun onDestroyView() {
    super.onDestroyView()
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.transitionName = getString(R.string.watchlist_fragment_transition_name)
    binding.pager.adapter = AllWatchlistsPagerAdapter(this, exchange.getPrivateScope(), exchange.getPublicScope())

    // Each watchlist type is moved to the main thread, mapped by WATCHLIST_TYPE_ORDINAL and passed
    // to a StateConsumer on the pager. Errors go to RxJava's missing-error handler, and the
    // subscription is tied to the view lifecycle, not the fragment's.
    ObservableMap(
      exchange
        .getWatchlistTypes()
        .observeOn(AndroidSchedulers.mainThread()),
      TradingHoursStateMapper.WATCHLIST_TYPE_ORDINAL,
    )
      .subscribe(StateConsumer(binding.pager), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
      .disposeOnStop(viewLifecycleOwner.lifecycle)

    // Attached only after the pager adapter is set, because attaching a mediator to a pager with
    // no adapter throws.
    tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager, SwitchingAdapter(this))
      .apply {
        attach()
      }

    binding.tabLayout.addOnTabSelectedListener(
      object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
          // Only the first two tabs notify the contract; any other position does nothing.
          when (tab.position) {
            0 -> exchange.setIdle()
            1 -> exchange.setLoading()
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
      },
    )
    hideBottomNavigation()
  }
}
