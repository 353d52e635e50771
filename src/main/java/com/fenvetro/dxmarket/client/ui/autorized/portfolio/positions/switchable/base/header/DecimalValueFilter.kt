/*
 * Returns true only when the value is a DecimalValue; null gives false.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import app.core.DecimalValue

object DecimalValueFilter : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return o is DecimalValue
    }
}
