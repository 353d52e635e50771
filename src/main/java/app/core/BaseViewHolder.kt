package app.core

import android.view.View
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

/**
 * Common base for these list holders; the expandable lists read each holder's expand state.
 */
abstract class BaseViewHolder(view: View) : AbstractExpandableItemViewHolder(view)
