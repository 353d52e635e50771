/*
 * Provides bid and ask quotes as separate observable TitleContent streams.
 */
package app.core

import io.reactivex.Observable

interface QuoteSource {
    val bid: Observable<TitleContent>
    val ask: Observable<TitleContent>
}
