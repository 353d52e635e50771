package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.PortfolioSlideAdapter
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.PortfolioSlidePagerFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names each portfolio tab after the page the adapter shows at its position (MultiActionListener's
 * kind 12).
 */
class PortfolioTabTitles(
    private val fragment: PortfolioSlidePagerFragment,
    private val adapter: PortfolioSlideAdapter
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.titleOf(adapter.items[position])
    }
}
