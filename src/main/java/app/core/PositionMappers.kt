package app.core

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Mappers of the position details flow's streams.
 */
object PositionMappers {
    /**
     * Passes a lookup of the flow's position only once the position is gone from the list, which
     * ends the flow.
     */
    @JvmField
    val SELECTION = Predicate<RxOptional<PositionData>> { !it.hasValue }

    /**
     * The quote and chart of the first mini chart of a response.
     */
    @JvmField
    val MINI_CHART = Function<MiniChartResponseTO, MiniChartQuote> { MiniChartQuote(it) }
}
