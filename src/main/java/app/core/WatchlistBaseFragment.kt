/*
 * Base fragment for watchlist screens. It builds a titled toolbar once its view exists and applies
 * that toolbar each time the fragment starts.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.taldalin.dx.R

abstract class WatchlistBaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    private lateinit var toolbar: Toolbar2

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so the toolbar is normally set. If no view were
        // created, reading the lateinit field would throw.
        setToolbarConfiguration(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = PopoverItem(getString(R.string.watchlists_toolbar_title))
    }
}
