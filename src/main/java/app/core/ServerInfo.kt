/*
 * Read-only contract for a server entry: its code, name, description and URL, plus Decimal2 price,
 * bid, ask, high and low.
 */
package app.core

interface ServerInfo {
    fun getCode(): String

    fun getName(): String

    fun getDescription(): String

    fun getUrl(): String

    fun getPrice(): Decimal2

    fun getBid(): Decimal2

    fun getAsk(): Decimal2

    fun getHigh(): Decimal2

    fun getLow(): Decimal2
}
