/*
 * Either no content or a wrapped ContentValue, so callers can branch exhaustively with when.
 */
package app.core

sealed class ContentState {

    object EmptyState : ContentState()

    data class Content(val value: ContentValue) : ContentState()

}
