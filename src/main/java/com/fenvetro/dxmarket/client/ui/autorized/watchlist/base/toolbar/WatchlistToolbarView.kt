/*
 * Toolbar for the watchlist screens that inflates its layout into itself when constructed and
 * exposes the child views through binding.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarWatchlistBinding

@SuppressLint("ViewConstructor")
class WatchlistToolbarView(context: Context): ConstraintLayout(context) {

    /**
     * Inflating here, attached to this view, makes the children exist before binding is first
     * read.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_watchlist, this, true)
    }

    val binding by viewBinding(ToolbarWatchlistBinding::bind)
}
