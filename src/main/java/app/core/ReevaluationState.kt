package app.core

data class ReevaluationState(
    val displayCurrency: ReevaluationCurrency,
    val availableCurrencies: List<ReevaluationCurrency>,
    val accountData: List<AccountData>
) {
    /**
     * False on an empty currency or account list; otherwise true when every available currency
     * has at least one account with a matching currency code.
     */
    fun hasAccountForEachCurrency(): Boolean {
        if (availableCurrencies.isEmpty() || accountData.isEmpty()) return false

        return availableCurrencies.all { currency ->
            accountData.any { accountData -> accountData.accountCurrency.currencyCode == currency.code }
        }
    }
}
