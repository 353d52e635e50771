package app.core

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Unwraps feed events to the feed's data.
 */
object ResponseMapper2 {
    @JvmField
    val MODE_FILTER_IS_FEED_RESPONSE = Predicate<ScreenEvent<Any?>> { it is ScreenEvent.Success }

    @JvmField
    val MODE_MAP_FEED_RESPONSE = Function<ScreenEvent<Any?>, Any?> { (it as ScreenEvent.Success).response }
}
