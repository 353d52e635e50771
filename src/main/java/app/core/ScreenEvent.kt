package app.core

/**
 * What a feed shows: still loading, or its latest response.
 */
sealed class ScreenEvent<out Y> {
    class Loading<out Y> : ScreenEvent<Y>()

    data class Success<out Y>(@JvmField val response: Y) : ScreenEvent<Y>()
}
