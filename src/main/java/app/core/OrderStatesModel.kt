/*
 * Two separate streams, so each order's title block can update on its own.
 */
package app.core

import io.reactivex.Observable

/**
 * Title blocks of the two orders of an OCO group, each on its own stream.
 */
interface OrderStatesModel {
    val firstOrderState: Observable<TitleContent>
    val secondOrderState: Observable<TitleContent>
}
