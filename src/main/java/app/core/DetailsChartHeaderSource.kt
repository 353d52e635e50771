package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader

/**
 * Header state updates whenever either the mini chart data or the order info emits.
 */
class DetailsChartHeaderSource(
    orderInfo: EventStream<OrderInfo>,
    miniChartData: EventStream<MiniChartSource>,
) : DetailsHeaderSource {

    override val header: EventStream<DetailsChartHeader.State> = EventStream.combineLatest(
        miniChartData,
        orderInfo,
        CombinerFunction.CHART_HEADER
    )
}
