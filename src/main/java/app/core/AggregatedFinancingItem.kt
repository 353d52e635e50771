package app.core

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode

/**
 * One financing entry: short and long values for a range of days.
 */
data class AggregatedFinancingItem(
    val dayOfWeekRange: TradingHoursSchedule,
    val shortValue: Amount,
    val longValue: Amount,
    val financingMode: FinancingMode
)
