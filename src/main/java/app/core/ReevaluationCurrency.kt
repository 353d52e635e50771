/*
 * Holds a currency code and its description as an immutable value.
 */
package app.core

data class ReevaluationCurrency(
    val code: String,
    val description: String,
)
