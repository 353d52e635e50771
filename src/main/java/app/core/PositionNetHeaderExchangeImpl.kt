/*
 * Maps each list of aggregated positions to a header State by summing their floating P/L, and
 * hands close presses straight to the callback.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.Unit

/**
 * Sums the open P/L of the shown positions; the close-all button is offered while there is a
 * position, and pressing it goes to [onDismissRequest].
 */
class PositionNetHeaderExchangeImpl(
    sourceStream: Observable<List<AggregatedPositionData>>,
    private val onDismissRequest: () -> Unit
) : PositionNetHeaderExchange {

    /**
     * distinctUntilChanged relies on the states' data-class equality, so a repeat of the same
     * total and emptiness emits nothing new.
     */
    override val state: Observable<PositionNetHeaderModel.State> = sourceStream
        .map { positions ->
            val netPl = positions.fold<AggregatedPositionData, Amount>(DecimalValue(BigDecimal.ZERO)) { sum, position ->
                sum + position.fpl
            }
            // The sign of the sum picks the view side; an empty list sums to zero and so shows
            // Neutral.
            val value = SideText(
                netPl.formatOrDash(),
                netPl.selectBySign(ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)
            )
            // An empty list gives Summary, which has no close button; any position gives Active,
            // so closeVisible is always true here.
            if (positions.isEmpty()) {
                PositionNetHeaderModel.State.Summary(value)
            } else {
                PositionNetHeaderModel.State.Active(value, closeVisible = true)
            }
        }
        .distinctUntilChanged()

    override fun close() {
        onDismissRequest()
    }
}
