package app.core

import androidx.viewpager2.widget.ViewPager2
import io.reactivex.functions.Consumer

/**
 * The pager consumer of StateConsumer (its kind 20), split out so the all-watchlists pager builds
 * without the hub's other kinds: each page index is shown on the pager.
 */
class WatchlistPageConsumer(private val pager: ViewPager2) : Consumer<Int> {
    override fun accept(page: Int) {
        // This overload scrolls smoothly. ViewPager2 clamps the index to its item range and
        // ignores the call while its adapter has no items.
        pager.setCurrentItem(page)
    }
}
