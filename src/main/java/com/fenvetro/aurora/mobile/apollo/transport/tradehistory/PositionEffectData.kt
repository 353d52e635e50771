/*
 * Three position effects for trade history records, with UNDEFINED alongside opening and closing.
 */
package com.fenvetro.aurora.mobile.apollo.transport.tradehistory

enum class PositionEffectData {
    UNDEFINED,
    OPENING,
    CLOSING
}
