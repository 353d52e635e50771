package app.core

import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * The symbol's low, current and high price, with the current price's place between low and high
 * in percent: (current - low) * 100 / (high - low), fraction dropped; 50 when high equals low, and
 * 0 when the result is not a finite number.
 */
object PriceRangeMapper : Function<SymbolDetailsResultData, PriceModels.State> {
    override fun apply(data: SymbolDetailsResultData): PriceModels.State {
        val position = if (data.high == data.low) {
            50
        } else {
            val ratio = (data.current - data.low) * DecimalValue(BigDecimal(100)) / (data.high - data.low)
            if (ratio is DecimalValue) ratio.decimal.toInt() else 0
        }
        return PriceModels.State(data.low, data.current, data.high, position, data.periods)
    }
}
