/*
 * Formats trade sizes as text and maps order sides to view sides.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.positions.Side
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * Decimal sizes print without exponent or sign, so -1.5E+2 becomes 150; other Amount types use
 * toString.
 */
fun formatSize(size: Amount): String = if (size is DecimalValue) {
    size.decimal.abs().toPlainString()
} else {
    size.toString()
}

fun Side.toViewSide(): ViewSide = when(this) {
    Side.BUY -> ViewSide.Positive
    Side.SELL -> ViewSide.Negative
    else -> ViewSide.Neutral
}
