package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.quote.minichart.MiniChartView
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

/**
 * Views are looked up once per holder, not on every bind. Each lookup returns null if the layout
 * has no view with that id.
 */
class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val miniChart = itemView.findViewById<MiniChartView>(R.id.miniChartView)
    val bidView = itemView.findViewById<PipsTextView>(R.id.bid)
    val askView = itemView.findViewById<PipsTextView>(R.id.ask)
    val spreadView = itemView.findViewById<TextView>(R.id.spread)
    val instrumentView = itemView.findViewById<TextView>(R.id.instrument)
    val changePriceView = itemView.findViewById<TextView>(R.id.change_price)
}
