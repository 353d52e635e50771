/*
 * Reads fpl from an AggregatedPositionData; any other input, null included, throws
 * ClassCastException.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import app.core.AggregatedPositionData

object NetPlSelector : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val bundle = o as AggregatedPositionData
        return bundle.fpl
    }
}
