/*
 * Turns quote callbacks into QuoteData items on an Rx emitter, and reacts to errors by disabling
 * the owning toggle. Each quote yields formatted bid and ask prices, the spread and the
 * instrument. Errors are never passed to the emitter, so this class never ends the stream.
 */
package app.core

import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.ObservableEmitter as ResultEmitter

class QuoteSubscriber(
    private val owner: ToggleState,
    private val emitter: ResultEmitter<QuoteData>,
) : ErrorHandler2() {

    override fun onQuote(quoteTO: QuoteTO) {
        emitter.onNext(
            QuoteData(
                TradingFormatUtils.buildQuotePrice(quoteTO, PriceType.BID),
                TradingFormatUtils.buildQuotePrice(quoteTO, PriceType.ASK),
                PriceFormatter.fromLong(quoteTO.spread),
                PriceFormatter.toInstrument(quoteTO.instrument)
            )
        )
    }


    override fun onError(errorTO: ErrorTO) {
        // Empty, unknown and temporarily unavailable errors are ignored; any other error pushes
        // false to owner.enabledSubject.
        if (errorTO == ErrorTO.EMPTY || errorTO == QuoteErrors.UNKNOWN || errorTO == QuoteErrors.TEMPORARILY_UNAVAILABLE) {
            // ignored
        } else {
            owner.enabledSubject.onNext(false)
        }
    }
}
