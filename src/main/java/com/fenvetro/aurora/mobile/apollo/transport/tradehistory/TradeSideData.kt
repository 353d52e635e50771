/*
 * Seven trade sides for trade history records: plain, to-open and to-close buys and sells, plus
 * UNDEFINED.
 */
package com.fenvetro.aurora.mobile.apollo.transport.tradehistory

enum class TradeSideData {
    BUY,
    BUY_TO_OPEN,
    BUY_TO_CLOSE,
    SELL,
    SELL_TO_OPEN,
    SELL_TO_CLOSE,
    UNDEFINED
}
