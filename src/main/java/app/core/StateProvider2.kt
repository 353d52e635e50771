package app.core

/**
 * Exposes server info state together with its Exchange controller.
 */
public interface StateProvider2 {
    public fun getState(): Observable2<State>
    public fun getController(): Exchange

    public data class State(val data: ServerInfo)
}
