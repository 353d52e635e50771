/*
 * Used as a map over a feed-availability stream; the three identifiers are fixed at construction
 * and copied into every details state it builds.
 */
package app.core

import io.reactivex.functions.Function

/**
 * Maps the availability of the positions feed to the net position screen's state: the net
 * position's details once positions are available, Empty (the indication) until then.
 */
class PositionStateMapper(
    private val accountId: Int,
    private val code: String,
    private val instrumentSymbol: String
) : Function<Boolean, PositionDetailsView.DetailsState> {

    override fun apply(available: Boolean): PositionDetailsView.DetailsState =
        if (available) {
            // A new NetPositionDetails is built on every true, so repeated true values each
            // produce a state.
            PositionDetailsView.DetailsState.NetPositionDetails(accountId, code, instrumentSymbol)
        } else {
            PositionDetailsView.DetailsState.Empty
        }
}
