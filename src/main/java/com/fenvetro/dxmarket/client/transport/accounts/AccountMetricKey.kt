/*
 * Account metric identifiers, each paired with a fixed integer value.
 */
package com.fenvetro.dxmarket.client.transport.accounts

enum class AccountMetricKey(val value: Int) {
    EQUITY(value = 1),
    OPEN_PL(value = 2),
    BALANCE(value = 3),
    BUYING_POWER(value = 4),
    EQUITY_LEVEL(value = 5),
    INITIAL_MARGIN(value = 6),
    BASE_CURRENCY_EQUITY(value = 7),
    AVAILABLE_FUNDS(value = 8);
}
