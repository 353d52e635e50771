/*
 * Status stream for each id, which is idle, loading, or failed with an error message.
 */
package app.core

import io.reactivex.Observable

interface StatusRepository {
    fun observeStatus(id: String): Observable<StatusState>

    sealed class StatusState {
        object Idle : StatusState()
        object Loading : StatusState()
        data class Failure(val message: ErrorMessage) : StatusState()
    }
}
