/*
 * The formatting contract the metric rows use: one call gives a metric's value text and the other
 * gives its key's label.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey

/**
 * Formats the account card's metrics: the value text of a metric (colored by sign on request)
 * and the label of its key.
 */
interface AccountMetricFormatter {

    fun format(value: Amount, key: AccountMetricKey, colorize: Boolean): CharSequence

    fun getLabel(key: AccountMetricKey): String
}
