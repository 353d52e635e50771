/*
 * Observers follow getState, and openAddInstruments moves the flow on. Both states are singleton
 * objects, so they compare by identity.
 */
package app.core

import io.reactivex.Observable

/**
 * The edit-watchlist flow's model: it starts on the edit screen (Initial) and moves on to adding
 * instruments (Reset) when asked.
 */
interface EditWatchlistModel {
    fun getState(): Observable<HolderState>

    fun openAddInstruments()

    sealed class HolderState {
        object Initial : HolderState()
        object Reset : HolderState()
    }
}
