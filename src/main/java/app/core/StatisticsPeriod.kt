/*
 * Six singleton periods under one sealed type, so a when over them can be exhaustive without an
 * else branch.
 */
package app.core

/**
 * The periods the symbol details feed reports a price change for, in the order the trading
 * screen lists them.
 */
sealed class StatisticsPeriod {
    object Day : StatisticsPeriod()
    object Week : StatisticsPeriod()
    object Month : StatisticsPeriod()
    object Month3 : StatisticsPeriod()
    object Month6 : StatisticsPeriod()
    object Year : StatisticsPeriod()
}
