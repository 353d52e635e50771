/*
 * Turns the owner's elevation on while the content is scrolled away from the top and off when the
 * vertical offset is zero.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollChangeListener(
    private val scrollOwner: ElevationController,
    private val scrollMode: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Mode 0 reads the offset of the owner's RecyclerView, any other mode uses the reported scroll position.
        when (scrollMode) {
            0 -> {
                // Mode 0 throws ClassCastException unless the owner's scrollView is a
                // RecyclerView. For example, an offset of 120 turns elevation on and an offset of
                // 0 turns it off.
                val recyclerView = scrollOwner.scrollView as RecyclerView
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val isElevated = verticalOffset != 0
                scrollOwner.updateElevation(isElevated)
            }
            else -> {
                val isElevated = scrollY != 0
                scrollOwner.updateElevation(isElevated)
            }
        }
    }

}
