package app.core

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldalin.dx.R

/**
 * The all-watchlists tab titles of SwitchingAdapter (its kind 6), split out so the pager builds
 * without the hub's other kinds. Position 0 is the public tab and position 1 the private tab; any
 * other position keeps its current text.
 */
class WatchlistTabConfiguration(private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = fragment.getString(R.string.tab_public_watchlists)
            1 -> tab.text = fragment.getString(R.string.tab_private_watchlists)
        }
    }
}
