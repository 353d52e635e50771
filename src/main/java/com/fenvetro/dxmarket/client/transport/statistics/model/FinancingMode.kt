/*
 * Enumerates financing modes: swap points or interest rates.
 */
package com.fenvetro.dxmarket.client.transport.statistics.model

enum class FinancingMode {
    SWAP_POINTS,
    INTEREST_RATES
}
