/*
 * Pairs an AuthEvent stream with a dispatch method taking one of three events: Stopped, Started or
 * Reset.
 */
package app.core

import io.reactivex.Observable

interface AuthEventSource {
    
    val state: Observable<AuthEvent>
    fun dispatch(authEvent: AuthEvent)
    
    sealed class AuthEvent {
        
        object Stopped: AuthEvent()
        object Started: AuthEvent()
        object Reset: AuthEvent()
    }
}
