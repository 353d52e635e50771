/*
 * Builds the details chart header by pairing the latest mini-chart quote with the latest order
 * info; nothing is emitted until both sources have emitted once, and after that each new value
 * from either one produces a new header.
 */
package app.core

import io.reactivex.functions.BiFunction
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import io.reactivex.Observable

class DetailsChartHeaderSource(
    orderInfo: Observable<OrderInfo>,
    miniChartData: Observable<MiniChartQuote>,
) : DetailsHeaderSource {

    override val header: Observable<DetailsChartHeader.State?> = Observable.combineLatest(
        miniChartData,
        orderInfo,
        CombinerFunction.CHART_HEADER as BiFunction<MiniChartQuote, OrderInfo, DetailsChartHeader.State?>
    )
}
