/*
 * Start and end Date pair for trade history; as a data class it compares and hashes by both dates.
 */
package app.core

import java.util.Date

data class TradeHistoryPeriod(val startDate: Date, val endDate: Date)
