/*
 * Base RecyclerView holder for trading-hours rows exposing two text views, first and second.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class TradingHoursBaseViewHolder(
    view: View,
    val firstView: TextView,
    val secondView: TextView
) : RecyclerView.ViewHolder(view)
