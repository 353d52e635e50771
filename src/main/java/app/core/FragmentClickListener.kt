/*
 * Click listener bound to an EditWatchlistFragment and a kind number; each click calls
 * isEditable() on the fragment's exchange.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment

/**
 * The edit-watchlist screen's add-instrument controls: kind 0 is the empty-list hint, kind 1 the
 * menu action; both ask the editor to open the add-instrument screen.
 */
class FragmentClickListener(private val fragment: EditWatchlistFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.exchange.isEditable()
    }
}
