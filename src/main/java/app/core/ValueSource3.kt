package app.core

/**
 * Common value extractor
 */
interface ValueSource3<out T> {

    /**
     * Current value, read on each access.
     */
    val value: T
}
