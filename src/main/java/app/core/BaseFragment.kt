package app.core

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taldalin.dx.R

/**
 * Base of the app's screens; a layout given here is inflated by [Fragment.onCreateView].
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /**
     * An event the screen does not take goes up to its parent screen, or else to the activity when
     * it handles UI events; false when nobody takes it.
     */
    open fun handleEvent(event: UIEvent): Boolean {
        val parent = parentFragment
        if (parent is BaseFragment) {
            return parent.handleEvent(event)
        }
        return (activity as? ViewHolderConfig)?.accept(event) ?: false
    }

    /**
     * Raises the toolbar shadow once the view has scrolled down and lowers it at the top; a null
     * view (an id the layout lacks) is left alone.
     */
    fun registerScrollView(scrollView: View?) {
        ElevationController().apply {
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
            this.scrollView = scrollView
        }.attachScrollListener()
    }
}
