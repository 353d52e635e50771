package app.core

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.functions.Function

/**
 * The instrument details branch of SwitchingAdapter (its kind 1), split out so the instrument
 * details widget builds without the other screens SwitchingAdapter reaches: a cash account gets the
 * instrument's facts with its trading hours and financing, any other account also its margin rates.
 */
class InstrumentDetailsStateMapper(private val account: SelectedAccount) : Function<SymbolDetailsResultData, InstrumentDetailsState> {

    override fun apply(result: SymbolDetailsResultData): InstrumentDetailsState {
        val details = result.instrumentDetails
        return when (account.getCashType()) {
            CashType.CASH -> CashInstrumentDetailsState(
                details.symbol, details.description, details.type, details.subType, details.currency,
                details.lotSize, details.minTradeSize, details.maxTradeSize, details.minIncrement, details.precision,
                details.tradingHours, details.financing
            )
            else -> MarginInstrumentDetailsState(
                details.symbol, details.description, details.type, details.subType, details.currency,
                details.lotSize, details.minTradeSize, details.maxTradeSize, details.minIncrement, details.precision,
                details.tradingHours, details.financing, details.marginRates
            )
        }
    }
}
