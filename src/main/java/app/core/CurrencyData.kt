/*
 * Value type for a currency's code, description, precision and format; EMPTY has blank strings and
 * zero precision.
 */
package app.core

data class CurrencyData(val currencyCode: String, val currencyDescription: String, val precision: Int, val currencyFormat: String) {
    companion object {
        val EMPTY = CurrencyData("", "", 0, "")
    }
}
