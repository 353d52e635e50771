package app.core

/**
 * A watchlist's description with its instruments, as the model and its requests carry it.
 */
typealias WatchlistWithInstruments2 = WatchlistWithInstrumentsDescriptionData
