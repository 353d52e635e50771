/*
 * Sets the action bar and bottom view to the stored elevation when told the content is scrolled
 * down, and to zero otherwise. Set the views and the elevation first, then call
 * attachScrollListener. It picks a listener by the scroll view's type and does nothing when there
 * is no scroll view.
 */
package app.core

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class ElevationController {
    var actionBar: ActionBar? = null
    var scrollView: View? = null
    var bottomView: View? = null
    var elevation = 0f

    fun attachScrollListener() {
        when (val view = scrollView) {
            null -> return
            is RecyclerView -> view.setOnScrollChangeListener(ScrollChangeListener(this, 0))
            is AppBarLayout -> view.addOnOffsetChangedListener(AppBarOffsetListener(this))
            else -> view.setOnScrollChangeListener(ScrollChangeListener(this, 1))
        }
    }

    fun updateElevation(scrolledDown: Boolean) {
        if (scrolledDown) {
            actionBar?.elevation = elevation
            bottomView?.elevation = elevation
            return
        }
        actionBar?.elevation = 0f
        bottomView?.elevation = 0f
    }


}
