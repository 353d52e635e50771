package app.core

data class ReevaluationState(
    val displayCurrency: ReevaluationCurrency,
    val availableCurrencies: List<ReevaluationCurrency>,
    val accountData: List<AccountData>
) {
    /**
     * False on an empty currency or account list; otherwise true when some account's currency code
     * differs from some available currency.
     */
    fun hasAccountForEachCurrency(): Boolean {
        if (availableCurrencies.isEmpty() || accountData.isEmpty()) return false

        return availableCurrencies.any { currency ->
            accountData.any { accountData -> accountData.accountCurrency.currencyCode != currency.code }
        }
    }
}
