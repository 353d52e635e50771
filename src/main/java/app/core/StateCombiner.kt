package app.core

import io.reactivex.functions.Function3

/**
 * Builds the server selector footer from the selected environment, the debug-mode flag and the
 * API level: it names the server and its API level, and shows only in debug mode.
 */
class StateCombiner(private val holder: ServerSelectorButtonExchange) :
    Function3<KeyedCollection, Boolean, Int, ServerSelectorButtonState> {

    override fun apply(environment: KeyedCollection, debugMode: Boolean, apiVersion: Int): ServerSelectorButtonState =
        ServerSelectorButtonState("${environment.key} (API $apiVersion)", debugMode)
}
