/*
 * Supplies the portfolio pager with one child fragment per entry in items, creating it through the
 * host fragment's child fragment factory. Each page's id is its enum ordinal, so a page keeps its
 * id when the list changes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowCoordinator

class PortfolioSlideAdapter(
        var items: List<Items>,
        val fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    enum class Items {
        POSITIONS,
        ORDERS
    }

    override fun containsItem(itemId: Long): Boolean {
        // Ids come from getItemId, so each id is an ordinal; single throws if no constant has that
        // ordinal.
        return items.contains(Items.values().single { it.ordinal.toLong() == itemId })
    }

    override fun createFragment(position: Int): Fragment {
        val cls = when (items[position]) {
            Items.POSITIONS -> PositionsFlowCoordinator::class.java
            Items.ORDERS -> OrdersFlowCoordinator::class.java
        }

        return fragment.childFragmentManager.fragmentFactory
            .instantiate(fragment.requireContext().classLoader, cls.name)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].ordinal.toLong()
}
