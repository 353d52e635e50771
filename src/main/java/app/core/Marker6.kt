package app.core

sealed class Marker6(
    open val isVisible: Boolean,
    open val isReady: Boolean
) {
    object Undefined : Marker6(false, false)
    /**
     * Hidden and Undefined hold equal flags, so only the object identity tells them apart.
     */
    object Hidden : Marker6(false, isReady = false)
    object Visible : Marker6(true, isReady = false)
    object Ready : Marker6(false, true)
}
