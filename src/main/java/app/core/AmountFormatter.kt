/*
 * Builds a new DecimalFormat on each call with the default locale's separators; in English,
 * 1234567 gives 1,234,567.00.
 */
package app.core

import java.text.DecimalFormat

/**
 * Plain amounts without currency or colour, grouped and with two decimals (0 shows as "0.00").
 */
object AmountFormatter {

    @JvmStatic
    fun format(amount: Long): String = DecimalFormat("#,##0.00").format(amount)
}
