/*
 * Turns each events answer into the trade history period to request, from the view model's current
 * period.
 */
package app.core

import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl
import io.reactivex.functions.Function

/**
 * Maps trading events to the period the trade history asks for: new events stretch its end to now,
 * so trades made since the screen opened are asked for too.
 */
class EventMapper(private val viewModel: TradeHistoryViewModelImpl) : Function<EventResponseData, TradeHistoryPeriod> {

    override fun apply(response: EventResponseData): TradeHistoryPeriod {
        // The !! requires the view model's period to be set before the first answer arrives.
        val period = viewModel.mutablePeriod.value!!
        // An empty answer returns the same period object; otherwise it returns a copy with endDate
        // set to the current time and every other field unchanged.
        return if (response.events.isEmpty()) period else period.copy(endDate = java.util.Date())
    }
}
