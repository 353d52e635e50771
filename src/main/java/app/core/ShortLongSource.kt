/*
 * Exposes the expand/collapse state and a stream of long and short financing rows. Each state
 * picks a layout orientation from how many rows there are and how wide their formatted values are.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import io.reactivex.Observable

interface ShortLongSource {
    val expandCollapseExchange: PortfolioState

    val state: Observable<State>

    data class State(val dataShortLong: List<AggregatedFinancingItem>) {
        // Fewer than four rows always gives Horizontal and more than four gives Vertical. With
        // exactly four rows, the result is Horizontal only if every long and short value counts at
        // most 6.
        fun getLimitState(): TradingHoursOrientation {
            if (dataShortLong.size >= 4) {
                if (dataShortLong.size != 4) {
                    return TradingHoursOrientation.Vertical
                }
                val res = dataShortLong.all {
                    countDigits(it.longValue, it.financingMode) <= 6 &&
                            countDigits(it.shortValue, it.financingMode) <= 6
                }
                if (!res) {
                    return TradingHoursOrientation.Vertical
                }
            }
            return TradingHoursOrientation.Horizontal
        }

        // Digits and percent signs of the formatted amount, plus one for interest rates
        fun countDigits(amount: Amount, mode: FinancingMode) : Int {
            // Only digits and '%' are kept, so a formatted "-1,234.5" counts 5. In interest rate
            // mode it counts 6, which still fits the limit of 6.
            return PriceFormatter.formatOrDash(amount).replace("[^0-9%]".toRegex(), "").length + if (mode == FinancingMode.INTEREST_RATES) 1 else 0
        }
    }
}
