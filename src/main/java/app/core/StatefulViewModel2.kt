/*
 * Exposes a stream of trading-hours states and the exchange they come from; State compares by its
 * entries alone.
 */
package app.core

import io.reactivex.Observable

interface StatefulViewModel2 {

    val state: Observable<State>
    val source: Exchange

    class State(private val items: List<TradingHoursEntry>) {
        /**
         * Computed once at construction, whereas level is recomputed on each read.
         */
        val isEmpty: Boolean = items.isEmpty()

        val level: TradingHoursOrientation
            get() = if (items.size <= 3) TradingHoursOrientation.Horizontal else TradingHoursOrientation.Vertical


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return "State(data=$items)"
        }
    }
}
