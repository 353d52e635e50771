/*
 * Builds the portfolio screen: a view pager whose pages depend on the account's cash type, tied to
 * a tab strip. When there is only one page, a single-title header replaces the tabs. The adapter
 * and tab mediator are created in onViewCreated, and the mediator is kept so onDestroyView can
 * detach it. Tab selections are reported to the exchange's events by page kind, and the bottom
 * navigation is shown after setup.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.library.databinding.FragmentPortfolioSlidePagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.core.PortfolioSlidePagerExchange
import app.core.MultiActionListener
import app.core.showBottomNavigation

class PortfolioSlidePagerFragment(private val exchange: PortfolioSlidePagerExchange) : Fragment(R.layout.fragment_portfolio_slide_pager) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null while no view exists.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val binding: FragmentPortfolioSlidePagerBinding by viewBinding(FragmentPortfolioSlidePagerBinding::bind)

    /**
     * getString needs the fragment to be attached to a context.
     */
    fun titleOf(items: PortfolioSlideAdapter.Items): String {
        return when (items) {
            PortfolioSlideAdapter.Items.POSITIONS -> getString(R.string.positions_tab)
            PortfolioSlideAdapter.Items.ORDERS -> getString(R.string.orders_tab)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching removes the mediator's listeners from the old tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cash accounts hold no positions, so they get only the orders page; every other cash
        // type shows positions first, then orders.
        val items = when (exchange.account().getCashType()) {
            CashType.CASH -> listOf(
                    PortfolioSlideAdapter.Items.ORDERS
            )
            else -> listOf(
                    PortfolioSlideAdapter.Items.POSITIONS,
                    PortfolioSlideAdapter.Items.ORDERS
            )
        }
        val adapter = PortfolioSlideAdapter(items, this)
        binding.pager.adapter = adapter
        // The mediator calls MultiActionListener to configure each tab it creates for the
        // adapter's pages.
        TabLayoutMediator(binding.tabLayout, binding.pager, MultiActionListener(this, adapter)).apply {
            attach()
            tabLayoutMediator = this
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The mediator creates one tab per page in adapter order, so the tab position
                // indexes adapter.items directly.
                when (adapter.items[tab.position]) {
                    PortfolioSlideAdapter.Items.POSITIONS -> exchange.events().onPositionsTabSelected()
                    PortfolioSlideAdapter.Items.ORDERS -> exchange.events().onOrdersTabSelected()
                }
            }

        })
        // For example, a cash account gives [ORDERS], so the tabs are hidden and the header shows
        // the orders tab title.
        if (items.size <= 1) {
            binding.tabLayout.visibility = View.GONE
            if (items.size == 1) {
                binding.portfolioSingleTab.visibility = View.VISIBLE
                binding.portfolioSingleTabTitle.text = titleOf(items.first())
            } else {
                binding.portfolioSingleTab.visibility = View.GONE
            }
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.portfolioSingleTab.visibility = View.GONE
        }
        showBottomNavigation()
    }
}
