package app.core

interface AuthEventSource {
    
    val state: rl0<AuthEvent>
    fun dispatch(authEvent: AuthEvent)
    
    /**
     * Start, stop and reset events.
     */
    abstract class AuthEvent {
        
        object Stopped: AuthEvent()
        object Started: AuthEvent()
        object Reset: AuthEvent()
    }
}
