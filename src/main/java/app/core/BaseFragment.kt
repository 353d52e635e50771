/*
 * Adds three things to the app's screens: a hidden wait overlay, a toolbar shadow that follows
 * scrolling, and a UI event hook that subclasses can override.
 */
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
     * The view the screen lays over its content while it waits; set from onViewCreated.
     */
    var indicationView: View? = null
        private set

    /**
     * Takes the screen's indication view; it stays hidden until the screen shows an indication.
     */
    fun setIndicationView(view: View) {
        // Hidden at once, so the overlay does not cover the content before any wait starts.
        view.visibility = View.GONE
        indicationView = view
    }

    /**
     * Raises the toolbar shadow once the view has scrolled down and lowers it at the top; a null
     * view (an id the layout lacks) is left alone.
     */
    fun registerScrollView(scrollView: View?) {
        // Each call builds its own controller. resources requires the fragment to be attached, and
        // the action bar is null when the host is not an AppCompatActivity.
        ElevationController().apply {
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
            this.scrollView = scrollView
        }.attachScrollListener()
    }

    /**
     * Takes a UI event a screen is sent; returns true when handled. The base handles none.
     */
    open fun handleEvent(event: UIEvent): Boolean = false

    /**
     * Binds the screen's list to the toolbar shadow, as [registerScrollView] does.
     */
    fun bindPreloader(list: View) = registerScrollView(list)
}
