/*
 * Picks the bid or the ask side of a quote. Each constant reads that side's price as a Long and
 * maps that side's quote direction to a display direction. Any direction other than UP or DOWN,
 * including a null one, shows as Neutral.
 */
package com.fenvetro.dxmarket.client.util

import app.core.FormattedPrice
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

enum class PriceType {
    BID {
        override fun getPriceColor(quote: QuoteTO): FormattedPrice.Direction =
            when (quote.bidDirection) {
                QuoteDirection.UP -> FormattedPrice.Direction.Up
                QuoteDirection.DOWN -> FormattedPrice.Direction.Down
                else -> FormattedPrice.Direction.Neutral
            }

        override fun getPriceValue(quote: QuoteTO) = quote.bid
    },
    ASK {
        override fun getPriceColor(quote: QuoteTO): FormattedPrice.Direction =
            when (quote.askDirection) {
                QuoteDirection.UP -> FormattedPrice.Direction.Up
                QuoteDirection.DOWN -> FormattedPrice.Direction.Down
                else -> FormattedPrice.Direction.Neutral
            }

        override fun getPriceValue(quote: QuoteTO) = quote.ask
    };

    abstract fun getPriceColor(quote: QuoteTO): FormattedPrice.Direction
    abstract fun getPriceValue(quote: QuoteTO): Long
}
