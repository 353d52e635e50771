/*
 * Shows a list of card entries in a two-column grid with horizontal dividers, replacing the
 * column-span rule each time new content is submitted.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CardContentState
import app.core.DividerDecoration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardAdapter

class CardContentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val adapter = CardAdapter()
    /**
     * Two spans per row; the lookup set in setCardContent decides which items take both.
     */
    private val layoutManager = GridLayoutManager(context, 2)

    init {
        val divider =
            DividerDecoration(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.group_key_value_view_model_horizontal_divider
                )!!
            )
        val v = LayoutInflater.from(context).inflate(R.layout.card_content_view, this, true)
        val recycler: RecyclerView = v.requireViewById(R.id.card_recycler)
        recycler.addItemDecoration(divider)
        // Turned off so the grid does not take part in nested scrolling and leaves scrolling to
        // its parent.
        recycler.isNestedScrollingEnabled = false
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
    }

    fun setCardContent(listOfCardContent: List<CardContentState>) {
        // Only when there are more than four items and the count is odd does item 2 fill a whole
        // row, leaving an even number to pair up: with 5 items the rows are 0-1, 2, 3-4. With 3
        // items every item takes one span, so the last row has one empty cell. The lookup is
        // replaced before submitting, so the new items are laid out by the rule for their own
        // size.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listOfCardContent.size > 4 && listOfCardContent.size % 2 != 0 && position == 2) {
                    2
                } else {
                    1
                }
            }

        }
        adapter.submitItems(listOfCardContent)
    }


}
