package app.core

import io.reactivex.functions.Function
import java.util.Locale

/**
 * The financing mapper of SwitchingAdapter (its kind 0), split out so the financing widget builds
 * without the other screens' types SwitchingAdapter reads: the instrument's daily financing is
 * grouped into day ranges of equal values, each range taking the values of its first day.
 */
class FinancingStateMapper : Function<SymbolDetailsResultData, ShortLongSource.State> {

    override fun apply(result: SymbolDetailsResultData): ShortLongSource.State {
        val financing = result.instrumentDetails.financing
        if (financing.isEmpty()) {
            return ShortLongSource.State(emptyList())
        }
        // Financing is grouped with the French locale, regardless of the device locale.
        val rows = groupByDayRanges(financing, Locale.FRANCE).map { (range, days) ->
            AggregatedFinancingItem(range, days[0].shortValue, days[0].longValue, days[0].financingMode)
        }
        return ShortLongSource.State(rows)
    }
}
