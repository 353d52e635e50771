/*
 * Pairs short and long financing amounts with a day-of-week range and a financing mode.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode

data class AggregatedFinancingItem(
    val dayOfWeekRange: DayRange,
    val shortValue: Amount,
    val longValue: Amount,
    val financingMode: FinancingMode
)
