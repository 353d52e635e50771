package app.core

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.quote.minichart.MiniChartView
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

/**
 * Views are looked up once per holder, not on every bind. Each lookup throws if the layout
 * has no view with that id.
 */
class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val miniChart = ViewCompat.requireViewById<MiniChartView>(itemView, R.id.miniChartView)
    val bidView = ViewCompat.requireViewById<PipsTextView>(itemView, R.id.bid)
    val askView = ViewCompat.requireViewById<PipsTextView>(itemView, R.id.ask)
    val spreadView = ViewCompat.requireViewById<TextView>(itemView, R.id.spread)
    val instrumentView = ViewCompat.requireViewById<TextView>(itemView, R.id.instrument)
    val changePriceView = ViewCompat.requireViewById<TextView>(itemView, R.id.change_price)
}
