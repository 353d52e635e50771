/*
 * Used as an RxJava map step that turns each positions list into an optional match, so a stream
 * can follow one position across list updates.
 */
package app.core

import io.reactivex.functions.Function

/**
 * Picks the position with the code on the account out of a list of positions, and of the
 * instrument when one is given; none when it is not there.
 */
class PositionLookup(
    private val code: String?,
    private val accountId: Int,
    private val instrumentSymbol: String?
) : Function<List<PositionData>, RxOptional<PositionData>> {
    override fun apply(positions: List<PositionData>): RxOptional<PositionData> =
        RxOptional(positions.firstOrNull {
            // A null code never matches, because PositionData.code is non-null; a null symbol
            // skips the instrument check.
            it.code == code && it.accountId == accountId &&
                (instrumentSymbol == null || it.instrument.symbol == instrumentSymbol)
        })
}
