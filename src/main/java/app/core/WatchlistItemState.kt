/*
 * Holds what one watchlist row shows: the quote paired with its chart, the formatted bid and ask,
 * and the spread, instrument, change color and percent change as ready text.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

data class WatchlistItemState(val chartData: Pair<QuoteTO, ChartTO>,
                                       val bid: FormattedPrice,
                                       val ask: FormattedPrice,
                                       val spread: CharSequence,
                                       val instrument: CharSequence,
                                       val changePriceColor: PriceChangeColor,
                                       val percentChange: CharSequence)
