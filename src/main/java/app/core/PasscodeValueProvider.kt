/*
 * textFlow wraps the possibly absent error text in RxOptional, since RxJava streams cannot emit
 * null.
 */
package app.core

import io.reactivex.Observable

/**
 * Exposes the keyboard's model, the error text and the count of typed digits.
 */
interface PasscodeValueProvider {
    val coroutineScope: PasscodeInput

    val textFlow: Observable<RxOptional<String?>>

    val counter: Observable<Int>
}
