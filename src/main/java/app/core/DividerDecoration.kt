/*
 * Draws horizontal divider lines over a RecyclerView at a fixed pitch taken from its first child,
 * down the parent's full height however many rows exist. Items get no extra offsets.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    /**
     * Zeroes all four offsets for items with an adapter position, so dividers overlay content
     * rather than add spacing. Views without a position keep the offsets passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }
        outRect[0, 0, 0] = 0
    }

    /**
     * Uses the first child's size and margins as the row pitch. With child bottom 100, height 100,
     * margins 0 and divider height 2, the first divider spans 200..202. Later ones follow every
     * 100 pixels while their bottom stays below childCount, which holds the parent height.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) {
            return
        }
        val width = parent.width
        val child = parent.getChildAt(0)
        if (child.height == 0) {
            return
        }

        val topMargin = (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
        val top = child.bottom + topMargin
        var bottom = top + divider.intrinsicHeight

        val childCount = parent.height

        var topExtOffset = child.height + topMargin + top
        var bottomExtOffset = topExtOffset + divider.intrinsicHeight
        while (bottomExtOffset < childCount) {
            divider.setBounds(0, topExtOffset, width, bottomExtOffset)
            divider.draw(c)
            topExtOffset += child.height + ((child
                .layoutParams as RecyclerView.LayoutParams).topMargin + (child
                .layoutParams as RecyclerView.LayoutParams).bottomMargin)
            bottom = divider.intrinsicHeight
            bottomExtOffset = topExtOffset + bottom
        }
    }
}
