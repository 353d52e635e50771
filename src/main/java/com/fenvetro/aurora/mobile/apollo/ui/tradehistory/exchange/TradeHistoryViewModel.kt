/*
 * States the trade history screen's contract. Row taps go to toggleExpand and toggleExpandAll. The
 * screen reads one State value that carries the rows, load status, period, platform type and cash
 * type. Each row holds its own expanded flag, so the whole list is redrawn from each new State.
 */
package com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange

import app.core.Decimal2
import app.core.EventResponseData
import app.core.PositionEffect
import app.core.TradeHistoryPeriod
import app.core.TradeSide
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import io.reactivex.Observable
import java.util.Date

/**
 * The trade history screen's model: the account's trades of the period, newest first, each row
 * expandable to its details.
 */
interface TradeHistoryViewModel {

    fun toggleExpand(item: TradeHistoryItem)

    fun toggleExpandAll()

    /**
     * One trade row. toggleExpand matches rows by id, and isExpanded defaults to false, so rows
     * arrive collapsed.
     */
    data class TradeHistoryItem(
        val id: String,
        val symbol: String,
        val tradeSide: TradeSide,
        val size: Decimal2,
        val pl: Decimal2,
        val commission: Decimal2,
        val tradePrice: Long,
        val precision: Int,
        val orderId: String,
        val positionEffect: PositionEffect,
        val time: Date,
        val isExpanded: Boolean = false
    )

    enum class DataStatus { LOADING, COMPLETE, LOST }

    /** The rows, how far loading got, the period they cover and the account's platform and cash type. */
    data class State(
        @JvmField val items: List<TradeHistoryItem> = emptyList(),
        @JvmField val status: DataStatus = DataStatus.LOADING,
        @JvmField val period: TradeHistoryPeriod? = null,
        @JvmField val platformType: PlatformType = PlatformType.UNKNOWN,
        @JvmField val cashType: CashType = CashType.UNKNOWN
    ) {
        /**
         * Also true for an empty list, since none on no items is true.
         */
        fun hasNoExpandedItems() = items.none { it.isExpanded }
    }

    /**
     * The trading events; a new one means the history may have grown.
     */
    fun interface Dispatcher {
        fun events(): Observable<EventResponseData>
    }
}
