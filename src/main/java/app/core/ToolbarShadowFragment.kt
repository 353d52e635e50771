/*
 * Gives subclassing fragments a toolbar shadow: attachToolbar hands the controller the activity's
 * support action bar, shadow elevation and a scrolling view, then starts its scroll listener.
 */
package app.core

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taldalin.dx.R

open class ToolbarShadowFragment : Fragment {
  private val elevationController = ElevationController()

  constructor() : super()

  constructor(@LayoutRes layoutId: Int) : super(layoutId)

  fun attachToolbar(scrollableView: View) {
    elevationController.apply {
      // Call only while attached to an AppCompatActivity, or this cast throws.
      actionBar = (activity as AppCompatActivity).supportActionBar
      elevation = resources.getDimension(R.dimen.toolbar_shadow)
      scrollView = scrollableView
      attachScrollListener()
    }
  }
}
