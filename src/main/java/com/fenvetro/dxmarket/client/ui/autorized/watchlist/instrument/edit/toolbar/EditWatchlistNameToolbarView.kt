/*
 * A ConstraintLayout that inflates the edit-watchlist-name toolbar layout into itself when it is
 * built. It then exposes a view binding over that inflated content so callers can reach its child
 * views.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarEditWatchlistNameBinding

class EditWatchlistNameToolbarView(context: Context): ConstraintLayout(context) {
    init {
        inflate(context, R.layout.toolbar_edit_watchlist_name, this)
    }

    val binding by viewBinding(ToolbarEditWatchlistNameBinding::bind)
}
