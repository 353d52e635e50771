/*
 * Reads availability and runs the press through the two functions given to it.
 */
package app.core

/**
 * The fingerprint key of the passcode keyboard: shown while [isAvailable] says a fingerprint can
 * be checked, and a press starts the check through [onClick].
 */
open class FingerprintButtonModel(
    private val isAvailable: () -> Boolean,
    private val onClick: () -> kotlin.Unit
) {
    /**
     * Evaluated on every read, so visibility follows current availability rather than the value at
     * construction.
     */
    val isVisible: Boolean
        get() = isAvailable()

    fun click() = onClick()
}
