/*
 * A view that opens position details and publishes which details, if any, it is showing through
 * state.
 */
package app.core

import io.reactivex.Observable

interface PositionDetailsView {
    /**
     * PositionDetails and NetPositionDetails carry the same fields, so only the subtype tells them
     * apart. Empty means no details are shown.
     */
    sealed class DetailsState {
        data class PositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : DetailsState()

        data class NetPositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : DetailsState()

        object Empty : DetailsState()
    }

    fun showDetails(
        accountId: Int,
        code: String,
        instrumentSymbol: String
    )

    val state: Observable<DetailsState>
}
