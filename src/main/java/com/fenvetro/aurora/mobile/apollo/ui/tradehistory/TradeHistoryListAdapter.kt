/*
 * Binds trade history rows into a RecyclerView list and supplies the list's item animator and
 * spacing decoration. For each item, bindItem fills the symbol, buy or sell label and colour,
 * absolute quantity, signed profit or loss, trade price, commission, order id, position effect and
 * the short-style date and time. Taps on the main row or the expand button pass the bound item to
 * onItemClick. The caller presumably changes isExpanded and resubmits the item, and the next bind
 * then shows or hides the details.
 */
package com.fenvetro.aurora.mobile.apollo.ui.tradehistory

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.TradeHistoryItem
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter
import com.fenvetro.dxmarket.library.databinding.ViewTradeHistoryItemBinding
import app.core.DecimalValue
import app.core.FormattedPrice
import app.core.PositionEffect
import app.core.PriceFormatter
import app.core.SideText
import app.core.TradeSide
import app.core.TradingFormatUtils
import app.core.pnlCaption
import app.core.setStyledText
import java.math.BigDecimal
import java.text.DateFormat

/**
 * onItemClick is a var, and the click lambdas read it when a tap happens, so a handler assigned
 * later also applies to rows that are already bound.
 */
class TradeHistoryListAdapter(
    var onItemClick: (TradeHistoryItem) -> Unit
) : SimpleRecyclerAdapter<TradeHistoryItem, ViewTradeHistoryItemBinding>({ inflater, container, attachToRoot ->
    ViewTradeHistoryItemBinding.inflate(inflater, container, attachToRoot)
}) {

    // Rows are matched by id alone, so an item whose other fields change still counts as the same
    // row.
    override fun areItemsSame(oldItem: TradeHistoryItem, newItem: TradeHistoryItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun bindItem(item: TradeHistoryItem, binding: ViewTradeHistoryItemBinding) {
        with(binding) {
            instrumentSymbol.text = item.symbol

            // Any side other than buy or sell clears the label, so a recycled view keeps no stale
            // text.
            when (item.tradeSide) {
                TradeSide.OrderBuy -> tradeSide.setText(R.string.buy_capital)
                TradeSide.OrderSell -> tradeSide.setText(R.string.sell_capital)
                else -> tradeSide.text = null
            }

            tradeSide.setTextColor(
                ContextCompat.getColor(
                    root.context, when (item.tradeSide) {
                        TradeSide.OrderBuy -> R.color.switcher_buy_default_text
                        TradeSide.OrderSell -> R.color.switcher_sell_default_text
                        else -> R.color.text_main
                    }
                )
            )

            // The absolute value drops the minus sign from sell sizes, and the undefined string is
            // shown when the size cannot be formatted.
            quantity.text = PriceFormatter.formatWithFallback(
                PriceFormatter.absoluteValue(item.size),
                root.context.getString(R.string.value_undefined)
            )

            with(root.context) {
                val pl = item.pl
                // Sign prefix is only known for decimal amounts
                val sign = if (pl is DecimalValue) {
                    val decimal = pl.decimal
                    getString(
                        when {
                            decimal > BigDecimal.ZERO -> R.string.sign_positive
                            decimal < BigDecimal.ZERO -> R.string.sign_negative
                            else -> R.string.empty
                        }
                    )
                } else {
                    null
                }
                // A non-null sign always yields a non-null string, so the empty-string fallback is
                // used only for non-decimal amounts.
                val plText = (if (sign == null) null else sign + PriceFormatter.formatWithFallback(
                    PriceFormatter.absoluteValue(pl), ""
                )) ?: getString(R.string.empty)
                // The colour side comes from the raw value's sign, not from the formatted text.
                val side = PriceFormatter.selectBySign(
                    item.pl,
                    ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative
                )
                profitLoss.setStyledText(SideText(plText, side).pnlCaption())
            }

            additionalInfoLayout.isVisible = item.isExpanded
            // A half turn flips the expand arrow while the details are shown.
            expandButton.rotation = if (item.isExpanded) 180f else 0f
            mainInfoLayout.setOnClickListener { onItemClick(item) }
            expandButton.setOnClickListener { onItemClick(item) }

            // Buy pairs an up direction with the positive colour, sell pairs down with negative,
            // and anything else is neutral.
            val (tradePriceStyle, tradePriceColor) = when (item.tradeSide) {
                TradeSide.OrderBuy -> FormattedPrice.Direction.Up to R.color.tile_positive_text
                TradeSide.OrderSell -> FormattedPrice.Direction.Down to R.color.tile_negative_text
                else -> FormattedPrice.Direction.Neutral to R.color.tile_instrument_text
            }

            tradePrice.pipTextColor = ContextCompat.getColorStateList(root.context, tradePriceColor)

            tradePrice.pipsText = TradingFormatUtils.buildFormattedPrice(
                price = item.tradePrice,
                precision = item.precision,
                direction = tradePriceStyle
            )

            // A value of -3 shows the negative sign followed by the formatted 3, while 0 or a
            // positive value shows no prefix. A non-decimal commission shows only the undefined
            // string.
            commission.text = item.commission.let { commissionValue ->
                val undefinedText = root.context.getString(R.string.value_undefined)
                // Commission shows only a negative sign
                val sign = if (commissionValue is DecimalValue) {
                    root.context.getString(
                        if (commissionValue.decimal >= BigDecimal.ZERO) R.string.empty else R.string.sign_negative
                    )
                } else {
                    null
                }
                if (sign == null) undefinedText
                else sign + PriceFormatter.formatWithFallback(PriceFormatter.absoluteValue(commissionValue), undefinedText)
            }
            orderId.text = item.orderId.toString()
            positionEffect.setText(
                when (item.positionEffect) {
                    PositionEffect.Opening -> R.string.position_effect_opening_capitalize
                    PositionEffect.Closing -> R.string.position_effect_closing_capitalize
                    PositionEffect.Undefined -> R.string.position_effect_undefined
                }
            )
            // A new formatter is built on each bind, so it uses the current default locale. format
            // throws if time is not a Date or Number.
            tradeDate.text = DateFormat.getDateInstance(DateFormat.SHORT).format(item.time)
            tradeTime.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(item.time)
        }
    }

    // Setting alpha back to 1 after super overrides any starting alpha set by the change
    // animation, so changed rows stay fully opaque.
    class AlphaResetItemAnimator : DefaultItemAnimator() {

        override fun animateChange(
            oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?,
            fromX: Int, fromY: Int, toX: Int, toY: Int
        ): Boolean =
            super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY).also {
                oldHolder?.itemView?.alpha = 1f
                newHolder?.itemView?.alpha = 1f
            }
    }

    class BottomSpacingDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item gets the bottom offset, including the last one, and the other sides keep
            // their incoming values.
            outRect.bottom = bottomSpacing
        }
    }
}
