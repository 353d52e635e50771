package app.core

/**
 * Exposes a single boolean stream.
 */
interface BooleanFlowProvider {
    fun getBooleanFlow(): StateFlow<Boolean>
}
