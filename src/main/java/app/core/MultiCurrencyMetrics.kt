/*
 * Holds the balance figures for one currency: balance, available, allocated and withdrawable
 * funds.
 */
package app.core

data class MultiCurrencyMetrics(
    val currency: String,
    val balance: Decimal2,
    val availableFunds: Decimal2,
    val allocatedFunds: Decimal2,
    val availableBalanceForWithdrawal: Decimal2,
)
