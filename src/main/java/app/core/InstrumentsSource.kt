package app.core

import app.core.rl0

/**
 * Streams the raw watchlists.
 */
interface InstrumentsSource {
    fun getInstruments(): rl0<List<RawWatchlist>>
}
