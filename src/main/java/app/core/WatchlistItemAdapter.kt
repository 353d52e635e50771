/*
 * A RecyclerView adapter that draws watchlist rows from its own items list, which setItems
 * replaces wholesale. The state subject picks one layout for every row at once. items feeds
 * binding, click handling and the stable ids. Binding animates the bid and ask tiles, sets the
 * texts and colours the change. A click hands the row's data to onItemClick.
 */
package app.core

import kotlin.Unit
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import kotlin.math.abs
import io.reactivex.subjects.BehaviorSubject

/**
 * The click callback receives the row's WatchlistItemState, never its position.
 */
class WatchlistItemAdapter(
    private val onItemClick: (WatchlistItemState) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts Empty, so rows use the collapsed layout until the state changes.
     */
    val state = BehaviorSubject.createDefault<UiState>(UiState.Empty)
    /**
     * Read by position in bind, click and getItemId. setItems is the only place in the adapter
     * that changes it.
     */
    val items = mutableListOf<WatchlistItemState>()

    init {
        // Stable ids come from getItemId, so each instrument name must be unique in the list.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    /**
     * Empty maps to the collapsed layout type and Loading to the expanded one; all rows share the
     * current state.
     */
    override fun getItemViewType(position: Int) = when (state.value!!) {
        // Changing state alone does not redraw anything. Rows only pick up the new layout once
        // RecyclerView asks for view types again after a notify call.
        UiState.Empty -> 2
        UiState.Loading -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataViewHolder = holder as QuoteViewHolder
        val item = items[position]
        // chartData holds a pair that is passed to the mini chart as two arguments.
        dataViewHolder.miniChart.updateData(item.chartData.first, item.chartData.second)

        // The positive, negative and neutral backgrounds for the bid tile, in the order
        // DirectionBackground takes them.
        val bidBackground = DirectionBackground(
            R.drawable.tile_price_positive_bg_bid,
            R.drawable.tile_price_negative_bg_bid,
            R.drawable.tile_price_neutral_bg_bid
        )
        // The animation starts before the new text is set, so it can compare against the value
        // still shown.
        PipsTransitionAnimation(
            dataViewHolder.bidView,
            item.bid,
            bidBackground
        ).start()

        // The ask tile gets its own three backgrounds, in the same order as the bid set.
        val askBackground = DirectionBackground(
            R.drawable.tile_price_positive_bg_ask,
            R.drawable.tile_price_negative_bg_ask,
            R.drawable.tile_price_neutral_bg_ask
        )
        PipsTransitionAnimation(
            dataViewHolder.askView,
            item.ask,
            askBackground
        ).start()

        // The new prices replace the shown ones only here, after both animations were built with
        // them.
        dataViewHolder.bidView.pipsText = item.bid
        dataViewHolder.askView.pipsText = item.ask
        dataViewHolder.spreadView.text = item.spread
        dataViewHolder.instrumentView.text = item.instrument

        // Wrapped in a SpannableString so the colour can be attached to the text itself rather
        // than to the view.
        val percentChange = SpannableString(item.percentChange)
        // The colour span covers the whole text, from 0 to its length.
        percentChange.setSpan(
            ForegroundColorSpan(
                dataViewHolder.itemView.context.getColor(
                    when (item.changePriceColor) {
                        // Each PriceChangeColor case has its own colour resource, so adding a case
                        // breaks this exhaustive when until it gets one.
                        PriceChangeColor.Negative -> R.color.tile_change_price_negative_text
                        PriceChangeColor.Neutral -> R.color.tile_change_price_neutral_text
                        PriceChangeColor.Positive -> R.color.tile_change_price_positive_text
                    }
                )
            ),
            0,
            item.percentChange.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The TextView keeps the span, so the colour lasts until the next bind replaces the text.
        dataViewHolder.changePriceView.text = percentChange

        // The position captured here can become stale if items change without a rebind.
        dataViewHolder.itemView.setOnClickListener { onItemClick(items[position]) }
    }

    /**
     * Example: an instrument name with hash -42 gives id 42. abs(Int.MIN_VALUE) stays negative,
     * and two names with the same hash get the same id.
     */
    override fun getItemId(position: Int) =
        abs(items[position].instrument.hashCode()).toLong()

    /**
     * Shows the given rows in place of the current ones.
     */
    fun setItems(rows: List<WatchlistItemState>) {
        items.clear()
        items.addAll(rows)
        // notifyDataSetChanged redraws every row. With stable ids, RecyclerView can match old and
        // new rows by instrument.
        notifyDataSetChanged()
    }

    /**
     * viewType is the value from getItemViewType: 1 while the state is Loading, 2 while it is
     * Empty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both view types use QuoteViewHolder, so onBindViewHolder's cast holds for either
            // layout.
            1 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.watchlist_item_expanded, parent, false)
                .let { QuoteViewHolder(it) }
            2 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.watchlist_item_collapsed, parent, false)
                .let { QuoteViewHolder(it) }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

}
