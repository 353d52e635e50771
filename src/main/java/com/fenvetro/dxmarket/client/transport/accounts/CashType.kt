/*
 * Account cash type, with UNKNOWN for values that are not recognised.
 */
package com.fenvetro.dxmarket.client.transport.accounts

enum class CashType {
    UNKNOWN, CASH, MARGIN
}
