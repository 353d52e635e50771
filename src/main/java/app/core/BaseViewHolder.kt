package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base for these list holders.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
