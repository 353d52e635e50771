/*
 * Has the signature of a subscribe hook: each time a subscriber comes, the feed's key is set to a
 * single-quote request for the symbol.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Asks the quote feed for the symbol when a subscriber comes.
 */
class QuoteRequestAction(
    private val feed: AssemblerBase<SingleQuoteRequestTO, SingleQuoteResponseTO>,
    private val symbol: String?
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // A null symbol is sent as an empty string; the Disposable argument is not read.
        feed.setKey(SingleQuoteRequestTO().apply { symbol = this@QuoteRequestAction.symbol.orEmpty() })
    }
}
