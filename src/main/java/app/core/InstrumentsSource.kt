/*
 * Exposes a stream of RawWatchlist lists.
 */
package app.core

import io.reactivex.Observable


interface InstrumentsSource {
    fun getInstruments(): Observable<List<RawWatchlist>>
}
