/*
 * Account stake type, with UNKNOWN for values that are not recognised.
 */
package com.fenvetro.dxmarket.client.transport.accounts

enum class StakeType {
    DEFAULT,
    SPREAD_BET,
    UNKNOWN,
}
