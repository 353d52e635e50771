/*
 * Unwraps a DecimalValue to its decimal; any other input, null included, throws
 * ClassCastException.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import app.core.DecimalValue

object NetPlDecimalSelector : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val bundle = o as DecimalValue
        return bundle.decimal
    }
}
