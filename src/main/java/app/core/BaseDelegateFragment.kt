/*
 * Hands a screen's work to a delegate object and drives it from the fragment lifecycle. A new
 * delegate is created with each view, bound in onStart, unbound in onStop and released in
 * onDestroyView. Menu calls go to the delegate while it exists.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A screen whose view and data binding live in a [BaseFragmentDelegate]: the delegate makes the
 * view (unless [getLayoutRes] names a layout), binds its data while the screen is started, takes
 * and the menu, and is released with the view.
 */
abstract class BaseDelegateFragment<X, Y> : BaseFragment() {

    var delegate: BaseFragmentDelegate? = null
        private set

    /**
     * 0 when the delegate makes the view.
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun createDelegate(): BaseFragmentDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is never asked for a menu, so the delegate's onCreateMenu
        // would never run.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = getLayoutRes()
        val created = createDelegate()
        delegate = created
        return if (layoutRes != 0) inflater.inflate(layoutRes, container, false) else created.view
    }

    override fun onStart() {
        super.onStart()
        delegate?.let {
            // The attached flag keeps binding and unbinding paired, so a second onStart without an
            // onStop does not bind twice.
            if (!it.attached) {
                it.bindData()
                it.attached = true
            }
        }
    }

    override fun onStop() {
        delegate?.let {
            if (it.attached) {
                it.unbindData()
                it.attached = false
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        delegate?.let {
            it.destroyed = true
            it.onRelease()
        }
        // Clearing the reference turns later menu calls into no-ops until the next view creates a
        // delegate.
        delegate = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        delegate?.onCreateMenu(menu)
    }

    /**
     * With no delegate the comparison with true is false, so the item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        delegate?.onMenuItemSelected(item) == true || super.onOptionsItemSelected(item)

}
