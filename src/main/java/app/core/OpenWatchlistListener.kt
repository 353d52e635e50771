/*
 * A click handler that switches the host activity's bottom navigation to the watchlist item.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldalin.dx.R

/**
 * Opens the shell's watchlist tab.
 */
class OpenWatchlistListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Setting selectedItemId acts like tapping that item. requireActivity throws when the
        // fragment is detached, and !! throws when the activity has no view with this id.
        fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.watchlist
    }
}
