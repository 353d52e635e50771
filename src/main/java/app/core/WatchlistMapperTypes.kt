/*
 * Types for a watchlist loading pipeline. The repository and scheduler interfaces supply the
 * inputs and threads. The two row classes hold a row before and after mapping, and
 * ScreenDataAttacher pairs the mapped rows with their watchlist. WatchlistItemData is a data class
 * and compares by value, while WatchlistRowData is a plain class and compares by identity. The
 * mapped row narrows the symbol to String and replaces the raw percent Amount with a colour and a
 * text.
 */
package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function

// What WatchlistMapper's kinds work on that the first commit declares nowhere, written from
// WatchlistMapper's own calls, with only the members it uses (WatchlistDependencies holds the
// repository, schedulers and context).

/** Loads a watchlist's content and its instruments' quote rows (kinds 0 and 1). */
interface WatchlistRowsRepository {
    /**
     * Returns an Observable, so one request may emit more than one watchlist content.
     */
    fun loadWatchlist(request: WatchlistRequest): Observable<WatchlistWithInstruments2>

    /** Where a loaded watchlist is observed before its quotes are loaded. */
    fun scheduler(): Scheduler

    /**
     * Takes instrument names and answers each emission with a whole list of rows.
     */
    fun loadQuotes(instruments: List<String>): Observable<List<WatchlistRowData>>
}

/** The scheduler quote results are observed on (kind 1). */
interface BackgroundSchedulers {
    /**
     * The only member, so implementations need to supply just this scheduler.
     */
    fun background(): Scheduler
}

/** A watchlist to load: its id, name, whether it is a private one and its instruments. */
data class WatchlistRequest(val id: Int, val name: String, val isPrivate: Boolean, val symbols: List<String>)

/** One instrument's quote row as loaded (kind 2 maps each to a [WatchlistItemData]). */
class WatchlistRowData(
    @JvmField val quoteAndChart: Pair<QuoteTO, ChartTO>,
    @JvmField val bid: FormattedPrice,
    @JvmField val ask: FormattedPrice,
    @JvmField val symbol: CharSequence,
    @JvmField val description: CharSequence,
    @JvmField val percent: Amount,
)

/** One row as shown: the quote and chart, prices, symbol, description, change colour and change text. */
data class WatchlistItemData(
    val quoteAndChart: Pair<QuoteTO, ChartTO>,
    val bid: FormattedPrice,
    val ask: FormattedPrice,
    val symbol: String,
    val description: CharSequence,
    val direction: PriceChangeColor,
    val percentText: CharSequence,
)

/** Kind 0's last step: the mapped rows attached to the watchlist they were loaded for. */
class ScreenDataAttacher(private val data: WatchlistWithInstruments) :
    Function<List<WatchlistItemData>, Pair<WatchlistWithInstruments, List<WatchlistItemData>>> {
    /**
     * Returns a new pair on each call, always with the watchlist captured at construction.
     * Example: rows [a, b] give (data, [a, b]), and an empty list gives (data, []).
     */
    override fun apply(rows: List<WatchlistItemData>): Pair<WatchlistWithInstruments, List<WatchlistItemData>> = data to rows
}
