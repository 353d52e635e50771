/*
 * Four screen states expressed as two flags. applyState shows the progress view from isVisible and
 * the result list from isReady, so Ready shows the list without progress.
 */
package app.core

sealed class SearchScreenState(
    open val isVisible: Boolean,
    open val isReady: Boolean
) {
    object Undefined : SearchScreenState(false, false)
    /**
     * Hidden and Undefined hold equal flags, so only the object identity tells them apart.
     */
    object Hidden : SearchScreenState(false, isReady = false)
    object Visible : SearchScreenState(true, isReady = false)
    object Ready : SearchScreenState(false, true)
}
