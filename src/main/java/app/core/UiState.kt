/*
 * Sealed hierarchy of UI states; Loading and Empty are stateless singletons.
 */
package app.core

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
}
