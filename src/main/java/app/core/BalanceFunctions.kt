/*
 * Pairs a filter and a mapper for optional accounts.
 */
package app.core

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Lets only a found account through to the balances screen and unwraps it.
 */
object BalanceFunctions {
    @JvmField
    val FILTER: Predicate<RxOptional<AccountData>> = Predicate { it.hasValue }

    /**
     * Apply this only after FILTER, because the !! throws on an empty optional.
     */
    @JvmField
    val MAPPER: Function<RxOptional<AccountData>, AccountData> = Function { it.value!! }
}
