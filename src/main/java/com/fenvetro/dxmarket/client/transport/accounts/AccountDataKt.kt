/*
 * Converts account transfer objects from the platform API into the client's AccountData model. The
 * toData extension does most of the work. It picks a metric-key table by cash type, drops any
 * metric whose key it does not recognise, and rescales each multi-currency entry by that
 * currency's precision. The enum and currency helpers in this file are shared by toData and map
 * any value they do not recognise to UNKNOWN.
 */
package com.fenvetro.dxmarket.client.transport.accounts

import app.core.AccountData
import app.core.AccountMetric
import app.core.CurrencyData
import app.core.MultiCurrencyMetrics
import app.core.fromDoubleScaled
import app.core.fromLong
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import com.fenvetro.pipestone.common.api.Decimal

/**
 * Builds AccountData from this transfer object. The order of the metrics in accMetrics is
 * preserved.
 */
internal fun AccountTO.toData(): AccountData {
    // Each raw metric maps to an AccountMetric or to null, and the nulls are removed before the
    // list is built.
    val metrics = accMetrics
        .asSequence()
        .map { it ->
            var key: AccountMetricKey? = AccountMetricKey.BALANCE
            // Both branches assign key, so the initial BALANCE is never used. Cash accounts expose
            // only BALANCE and BUYING_POWER, with BUYING_POWER reported as AVAILABLE_FUNDS. MARGIN
            // and UNKNOWN accounts use the wider table. For example, "EQUITY" becomes EQUITY on a
            // margin account but is dropped on a cash account.
            when (cashType.toCashType()) {
                CashType.CASH -> key =
                    when (it.key) {
                        "BALANCE" -> AccountMetricKey.BALANCE
                        "BUYING_POWER" -> AccountMetricKey.AVAILABLE_FUNDS
                        else -> null
                    }
                else -> key =
                    when (it.key) {
                        "BUYING_POWER" -> AccountMetricKey.BUYING_POWER
                        "EQUITY_LEVEL" -> AccountMetricKey.EQUITY_LEVEL
                        "OPEN_PL" -> AccountMetricKey.OPEN_PL
                        "BASE_CURRENCY_EQUITY" -> AccountMetricKey.BASE_CURRENCY_EQUITY
                        "BALANCE" -> AccountMetricKey.BALANCE
                        "INITIAL_MARGIN" -> AccountMetricKey.INITIAL_MARGIN
                        "EQUITY" -> AccountMetricKey.EQUITY
                        else -> null
                    }
            }
            // An unrecognised key leaves key null, so the metric is skipped. The colored flag is
            // true only for the COLORED metric type.
            key?.let { k ->
                AccountMetric(
                    key = k,
                    value = fromLong(decimal = it.value),
                    colored = it.type == AccountMetricTypeEnum.COLORED
                )
            }
        }
        .filterNotNull()
        .toList()
    // Each entry is scaled by its own currencyPrecision. An empty source list gives an empty list.
    val multiCurrencyMetrics = multiCurrencyAccountMetrics.map {
        MultiCurrencyMetrics(
            currency = it.currency,
            balance = fromDoubleScaled(
                decimal = Decimal.toDouble(it.balance), scale = it.currencyPrecision
            ),
            availableFunds = fromDoubleScaled(
                decimal = Decimal.toDouble(it.availableFunds), scale = it.currencyPrecision
            ),
            allocatedFunds = fromDoubleScaled(
                decimal = Decimal.toDouble(it.allocatedFunds), scale = it.currencyPrecision
            ),
            availableBalanceForWithdrawal = fromDoubleScaled(
                decimal = Decimal.toDouble(it.availableBalanceForWithdrawal), scale = it.currencyPrecision
            ),
        )
    }
    // The identity fields come from key. The account currency and the display currency come from
    // two separate sources: currency and metricsCurrency.
    return AccountData(
        id = key.accountId,
        code = key.code,
        cashType = cashType.toCashType(),
        accountCurrency = currency.toCurrency(),
        displayCurrency = metricsCurrency.toCurrency(),
        platformType = key.platformType.toPlatformType(),
        stakeType = stakeType.toStakeType(),
        accountMetrics = metrics,
        multiCurrencyMetrics = multiCurrencyMetrics
    )
}

/**
 * Any value other than CASH or MARGIN becomes UNKNOWN, so the MARGIN-style metric table applies to
 * it.
 */
internal fun AccountCashTypeEnum.toCashType(): CashType {
    return if (this == AccountCashTypeEnum.CASH) CashType.CASH
    else if (this == AccountCashTypeEnum.MARGIN) CashType.MARGIN
    else CashType.UNKNOWN
}

/**
 * Anything other than DEMO or LIVE becomes UNKNOWN.
 */
internal fun PlatformTypeEnum.toPlatformType(): PlatformType {
    return if (this == PlatformTypeEnum.DEMO) PlatformType.DEMO
    else if (this == PlatformTypeEnum.LIVE) PlatformType.LIVE
    else PlatformType.UNKNOWN
}

/**
 * Anything other than DEFAULT or SPREAD_BET becomes UNKNOWN.
 */
internal fun StakeTypeEnum.toStakeType(): StakeType {
    return if (this == StakeTypeEnum.DEFAULT) StakeType.DEFAULT
    else if (this == StakeTypeEnum.SPREAD_BET) StakeType.SPREAD_BET
    else StakeType.UNKNOWN
}

/**
 * Copies the code, description, precision and format field by field.
 */
internal fun CurrencyTO.toCurrency(): CurrencyData {
    return CurrencyData(
        currencyCode = this.currencyCode,
        currencyDescription = currencyDescription,
        precision = precision,
        currencyFormat = currencyFormat
    )
}
