/*
 * Only Success carries a value and is a data class; Loading, Show and Back are plain classes, so
 * each instance equals only itself.
 */
package app.core

/**
 * What a feed shows: still loading, or its latest response; or a screen shown or left
 * (FlowMapper kind 22 routes them).
 */
sealed class ScreenEvent<out Y> {
    class Loading<out Y> : ScreenEvent<Y>()

    data class Success<out Y>(@JvmField val response: Y) : ScreenEvent<Y>()

    class Show<out Y> : ScreenEvent<Y>()

    class Back<out Y> : ScreenEvent<Y>()
}
